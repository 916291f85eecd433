package com.renranex.roar.ui.activity;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import unnamed.QzoneBindingBase;

class SvgaLoadCallback implements SVGAParser.ParseCompletion {
    final SvgaLoadTask task;

    SvgaLoadCallback(SvgaLoadTask svgaLoadTask) {
        this.task = svgaLoadTask;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        // Does nothing when the binding has no homeFloatView.
        if (((QzoneBindingBase) this.task.observer.activity.binding).homeFloatView != null) {
            int frames = videoItem.getFrames();
            int fPS = videoItem.getFPS();
            // i is the clip length in whole seconds. It falls back to 1 when the frame count or
            // FPS is not positive, which also avoids dividing by zero.
            int i = 1;
            if (fPS > 0 && frames > 0) {
                // clips shorter than one second still count as one second
                i = Math.max(frames / fPS, 1);
            }
            SVGADrawable drawable = new SVGADrawable(videoItem);
            ((QzoneBindingBase) this.task.observer.activity.binding).homeFloatView.setImageDrawable(drawable);
            // Playback aims at about ten seconds: a 3-second clip loops 10/3 = 3 times, and a clip
            // of 10 seconds or more plays once.
            if (i >= 10) {
                ((QzoneBindingBase) this.task.observer.activity.binding).homeFloatView.setLoops(1);
            }
            else {
                ((QzoneBindingBase) this.task.observer.activity.binding).homeFloatView.setLoops(10 / i);
            }
            ((QzoneBindingBase) this.task.observer.activity.binding).homeFloatView.startAnimation();
        }
    }

    /**
     * Parse failures are ignored and the float view stays as it was.
     */
    @Override
    public void onError() {
    }
}
