package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image in a text, from a bitmap at its own size or from a drawable with its bounds.
 */
public class DrawableImageSpan extends ImageSpan {

    public DrawableImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    public DrawableImageSpan(Drawable drawable) {
        super(drawable);
    }
}
