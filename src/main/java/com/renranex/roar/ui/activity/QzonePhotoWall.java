/*
 * Lays photo urls out as a horizontal row in the given RecyclerView. The constructor installs the
 * layout manager and a private adapter, and setPicList replaces the adapter's list and redraws it.
 * Each item is a 72dp square ImageView built in code, with a 6dp gap on its right and cropped to
 * fill. Its image is requested through ImageLoader2, which is passed default_photo_img.
 */
package com.renranex.roar.ui.activity;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lianlwl.erpang.R;
import com.renranex.roar.utils.DensityUtils;
import com.renranex.roar.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo wall row of the user home page: the photos as a horizontal strip of thumbnails in the
 * page's RecyclerView (rvPicList).
 */
class QzonePhotoWall {
    private final PicAdapter adapter = new PicAdapter();

    QzonePhotoWall(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows pics in order. frameId is the user's photo frame decoration, which the plain
     * thumbnails don't draw.
     */
    void setPicList(List<String> pics, int frameId) {
        // Passing null simply leaves the row empty.
        adapter.pics.clear();
        if (pics != null) {
            // The urls are copied into the adapter's own list, so later changes to pics do not
            // show until setPicList runs again.
            adapter.pics.addAll(pics);
        }
        // A full refresh: every visible item is bound again.
        adapter.notifyDataSetChanged();
    }

    private static class PicAdapter extends RecyclerView.Adapter<PicHolder> {
        final List<String> pics = new ArrayList<>();

        @NonNull
        @Override
        public PicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // Converted from dp each time a holder is made, so the size follows the screen
            // density.
            int size = DensityUtils.dp2px(72);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
            params.rightMargin = DensityUtils.dp2px(6);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new PicHolder(imageView);
        }

        @Override
        public void onBindViewHolder(@NonNull PicHolder holder, int position) {
            // The item view is always the ImageView made in onCreateViewHolder, which is why the
            // cast holds.
            ImageLoader2.requestImage((ImageView) holder.itemView, pics.get(position), R.drawable.default_photo_img);
        }

        @Override
        public int getItemCount() {
            return pics.size();
        }
    }

    private static class PicHolder extends RecyclerView.ViewHolder {
        PicHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
