/*
 * Char range with step 1 built on CharProgression; every range whose first exceeds its last counts
 * as empty, and all empty ranges share one equality and hash.
 */
package unnamed

/**
 * A range of values of type `Char`.
 */
class CharRange(
        start: Char,
        endInclusive: Char
) : CharProgression(start, endInclusive, 1), ClosedRange<Char> {


    /**
     * Any two empty ranges are equal whatever their bounds, so 'b'..'a' equals EMPTY.
     */
    public override fun equals(other: Any?): Boolean {
        return other is CharRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)
    }

    public override fun hashCode(): Int {
        // Empty ranges all hash to -1 to agree with equals; otherwise 'a'..'c' gives 31*97+99 =
        // 3106.
        return if (isEmpty()) -1
        else 31 * first.toInt() + last.toInt()
    }

    public override fun isEmpty(): Boolean = first > last

    override fun toString(): String = "$first..$last"

    companion object {
        /** An empty range of values of type Char. */
        val EMPTY: CharRange = CharRange(1.toChar(), 0.toChar())
    }

    override val start: Char get() = first

    override val endInclusive: Char get() = last

    override operator fun contains(value: Char): Boolean = first <= value && value <= last
}
