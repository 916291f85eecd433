package com.renranex.roar.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;

class StarPhotoTarget extends unnamed.Pi<Bitmap> {
    final ImageView imageView;
    final StarGalleryActivity activity;

    StarPhotoTarget(StarGalleryActivity starGalleryActivity, ImageView imageView) {
        this.activity = starGalleryActivity;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(Bitmap resource, unnamed.Vi<? super Bitmap> transition) {
        // A recycled bitmap is ignored, which leaves the loading view visible. Otherwise the
        // bitmap is shown, the loading view is hidden and the photo goes to processPhotoEvent.
        if (!resource.isRecycled()) {
            this.imageView.setImageBitmap(resource);
            View view = this.activity.loadingView;
            view.setVisibility(4);
            VdsAgent.onSetViewVisibility(view, 4);
            this.activity.processPhotoEvent(this.imageView);
        }
    }
}
