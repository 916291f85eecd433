/*
 * Stands in for OnInvokeView of EasyFloat (com.lzf.easyfloat), which is not served: handed the
 * float's view once its layout is inflated, to fill it in.
 */
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {

    void invoke(View view);
}
