package unnamed;

import android.graphics.Bitmap;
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
                int width = resource.getHeight() == 0 ? height : resource.getWidth() * height / resource.getHeight();
                loaded.setBounds(0, 0, width, height);
                drawable = loaded;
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
}
