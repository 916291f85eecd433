package unnamed

/**
 * A range of Int values from start to endInclusive with step 1.
 */
class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1), ClosedRange<Int> {
    override val start: Int get() = first
    override val endInclusive: Int get() = last

    override fun contains(value: Int): Boolean = first <= value && value <= last

    /**
     * A range is empty when first is greater than last. EMPTY is built as 1..0 for this reason.
     */
    override fun isEmpty(): Boolean = first > last

    /**
     * All empty ranges are equal, whatever their bounds, so 3..1 equals 1..0.
     */
    override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    /**
     * Every empty range returns -1 to stay consistent with equals. Otherwise 2..5 hashes to 31 * 2
     * + 5 = 67.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else 31 * first + last

    override fun toString(): String = "$first..$last"

    companion object {
        /**
         * An empty range of values of type Int.
         */
        val EMPTY: IntRange = IntRange(1, 0)
    }
}
