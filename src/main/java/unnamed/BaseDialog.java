package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * A dialog showing one layout, without a title and on a transparent window background (the layout
 * draws its own). The content view is set in the constructor, so subclasses can look up views
 * right after super(...).
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int layoutRes) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutRes);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * width and height are the window's size in pixels, or MATCH_PARENT (-1) / WRAP_CONTENT (-2).
     */
    public BaseDialog(Context context, int layoutRes, int width, int height) {
        this(context, layoutRes);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(width, height);
        }
    }

    /**
     * gravity places the window on the screen, e.g. Gravity.BOTTOM (80) for a bottom sheet.
     */
    public BaseDialog(Context context, int layoutRes, int width, int height, int gravity) {
        this(context, layoutRes, width, height);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
    }
}
