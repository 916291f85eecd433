package unnamed

/**
 * Holder of the stdlib's compareValues for callers that reach it as ComparisonUtils.compareValues.
 */
object ComparisonUtils {

    /**
     * Compares two nullable Comparable values. Null is less than any value.
     */
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)
}
