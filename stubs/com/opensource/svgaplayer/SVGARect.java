/*
 * Stands in for SVGARect of SVGAPlayer (com.opensource.svgaplayer), which is not served: the size
 * of an animation (SVGAVideoEntity.getVideoSize()).
 */
package com.opensource.svgaplayer;

public class SVGARect {

    private final double width;

    private final double height;

    SVGARect(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }
}
