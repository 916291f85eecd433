/*
 * An ImageSpan whose drawable is swapped. It starts as the placeholder; when Glide delivers the
 * bitmap it becomes a BitmapDrawable at the given height, with the width taken from the aspect
 * ratio. The text view's text is then set again, so layout measures and draws the new picture.
 * getSize and draw both read the current drawable's bounds, so size and position follow the swap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * An image in a text that shows a placeholder until the picture at url has loaded, then the
 * picture at the given height; the text view is drawn again.
 */
public class UrlImageSpan extends ImageSpan {

    private Drawable drawable;

    public UrlImageSpan(final TextView textView, String url, Drawable placeholder, int verticalAlignment, final int height) {
        super(placeholder, verticalAlignment);
        drawable = placeholder;
        Glide.with(textView.getContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                BitmapDrawable loaded = new BitmapDrawable(textView.getResources(), resource);
                // Keeps the aspect ratio: a 300×150 bitmap at height 40 is 300*40/150 = 80 wide. A
                // zero-height bitmap is drawn square.
                int width = resource.getHeight() == 0 ? height : resource.getWidth() * height / resource.getHeight();
                loaded.setBounds(0, 0, width, height);
                drawable = loaded;
                // Setting the same text again makes the view measure and draw its spans anew, now
                // with the loaded picture.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // Until the load finishes, the placeholder's own bounds set the span's size.
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            // The line is made as tall as the image above the baseline, with nothing below it.
            fm.ascent = -rect.bottom;
            fm.descent = 0;
            fm.top = fm.ascent;
            fm.bottom = 0;
        }
        return rect.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // Aligns to the bottom by default: with a line bottom of 60 and an image height of 40, the
        // image is drawn at 20.
        int transY = bottom - b.getBounds().bottom;
        if (getVerticalAlignment() == ALIGN_BASELINE) {
            transY -= paint.getFontMetricsInt().descent;
        } else if (getVerticalAlignment() == ALIGN_CENTER) {
            // Centers the image: with top 0, bottom 60 and height 40, it starts at 30 - 20 = 10.
            transY = top + (bottom - top) / 2 - b.getBounds().height() / 2;
        }
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
