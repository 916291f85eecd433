/*
 * Stands in for SVGACallback of SVGAPlayer (com.opensource.svgaplayer), which is not served: what a
 * SVGAImageView tells about its animation. The stand-in SVGAImageView calls only onFinished, when an
 * animation with a set number of loops has "played".
 */
package com.opensource.svgaplayer;

public interface SVGACallback {

    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
