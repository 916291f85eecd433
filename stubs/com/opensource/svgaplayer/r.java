/*
 * Stands in for the class that SVGAPlayer (com.opensource.svgaplayer, not served) ships under the
 * shrunk name "r". The app's code only names it as the type of fields and parameters it never
 * uses (RoomCardHelper.svgaPlayer, SvgaFinishListener), so it has no members.
 */
package com.opensource.svgaplayer;

public final class r {

    private r() {
    }
}
