/*
 * Stands in for SidePattern of EasyFloat (com.lzf.easyfloat), which is not served: where a float
 * settles after being dragged. RESULT_HORIZONTAL: it slides to the nearer of the left and right
 * screen edges when let go.
 */
package com.lzf.easyfloat.enums;

public enum SidePattern {
    RESULT_HORIZONTAL
}
