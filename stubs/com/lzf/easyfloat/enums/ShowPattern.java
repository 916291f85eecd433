/*
 * Stands in for ShowPattern of EasyFloat (com.lzf.easyfloat), which is not served: when an app
 * float is shown. FOREGROUND: only while one of the app's activities is in front.
 */
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    FOREGROUND
}
