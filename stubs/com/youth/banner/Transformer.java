/*
 * Stands in for Transformer of the youth banner library 1.x (com.youth.banner), which is not
 * served: how a Banner moves from one picture to the next. Default is the plain slide.
 */
package com.youth.banner;

public enum Transformer {
    Default
}
