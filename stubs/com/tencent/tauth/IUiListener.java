/*
 * Stands in for IUiListener of the QQ open SDK (com.tencent.tauth), which is not served: the
 * outcome of a QQ request. With the stand-in Tencent it is always onError.
 */
package com.tencent.tauth;

public interface IUiListener {

    /** Success; {@code response} is the JSON answer of QQ. */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
