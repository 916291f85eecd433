/*
 * Stands in for SVGAVideoEntity of SVGAPlayer (com.opensource.svgaplayer), which is not served. The
 * real entity is a parsed animation; the stand-in SVGAParser hands out only empty ones: no frames,
 * 0 frames per second and a size of 0 x 0.
 */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    private final SVGARect videoSize = new SVGARect(0, 0);

    SVGAVideoEntity() {
    }

    /** The animation's own size. */
    public SVGARect getVideoSize() {
        return videoSize;
    }

    /** Frames per second. */
    public int getFPS() {
        return 0;
    }

    /** Number of frames. */
    public int getFrames() {
        return 0;
    }
}
