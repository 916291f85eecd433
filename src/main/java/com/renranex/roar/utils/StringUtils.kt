package com.renranex.roar.utils

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * String checks and number formats for what the screens show.
 *
 * formatStringN keeps at most N decimals, drops trailing zeros and cuts, never rounds up: an
 * amount is never shown larger than it is. No grouping separators.
 */
object StringUtils {

    /**
     * True for null and "".
     */
    @JvmStatic
    fun isEmpty(str: CharSequence?): Boolean {
        return str == null || str.length == 0
    }

    /**
     * The items' strings with sep between them, e.g. join(",", ["1", "2"]) gives "1,2".
     */
    @JvmStatic
    fun join(sep: String, items: Iterable<*>): String {
        return items.joinToString(sep)
    }

    /**
     * A whole number as it is, e.g. 99999 gives "99999".
     */
    @JvmStatic
    fun formatString2(value: Long): String {
        return format(value.toDouble(), 2)
    }

    /**
     * Up to 4 decimals, e.g. 50.0 gives "50" and 0.12345 gives "0.1234".
     */
    @JvmStatic
    fun formatString4(value: Double): String {
        return format(value, 4)
    }

    /**
     * number counted in units of unit, with one decimal, e.g. (123456, 10000) gives "12.3". The
     * caller appends the unit's name.
     */
    @JvmStatic
    fun formatCustomNumber(number: Int, unit: Long): String {
        return format(number.toDouble() / unit, 1)
    }

    private fun format(value: Double, decimals: Int): String {
        val format = DecimalFormat(if (decimals > 0) "0." + "#".repeat(decimals) else "0", DecimalFormatSymbols(Locale.US))
        format.roundingMode = RoundingMode.DOWN
        return format.format(value)
    }
}
