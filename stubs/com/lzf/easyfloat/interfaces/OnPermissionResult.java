/*
 * Stands in for OnPermissionResult of EasyFloat (com.lzf.easyfloat), which is not served: told
 * whether the app may draw over other apps after asking the user.
 */
package com.lzf.easyfloat.interfaces;

public interface OnPermissionResult {

    void permissionResult(boolean isOpen);
}
