package unnamed;

import android.view.View;

/**
 * The click listener that data binding generates for a layout's click expressions: it hands each
 * click to its binding with the number of the expression.
 */
public final class ViewCallbacks implements View.OnClickListener {

    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, View callbackArg);
    }

    private final ClickCallback mListener;
    private final int mSourceId;

    public ViewCallbacks(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg);
    }
}
