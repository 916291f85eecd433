/*
 * Double closed range overriding contains, isEmpty, equals and hashCode directly; all empty ranges
 * compare equal and hash to -1.
 */
package unnamed

internal class DoubleRange(
        override val start: Double,
        override val endInclusive: Double
) : ComparableRange<Double> {

    override fun lessThanOrEquals(a: Double, b: Double): Boolean = a <= b

    /**
     * A NaN value is never contained, since every comparison with NaN is false.
     */
    override fun contains(value: Double): Boolean = value >= start && value <= endInclusive

    override fun equals(other: Any?): Boolean {
        return other is DoubleRange && (isEmpty() && other.isEmpty() ||
                start == other.start && endInclusive == other.endInclusive)
    }

    override fun hashCode(): Int {
        return if (isEmpty()) -1
        else 31 * java.lang.Double.hashCode(start) + java.lang.Double.hashCode(endInclusive)
    }

    /**
     * Written as a negation so a NaN bound makes the range empty.
     */
    override fun isEmpty(): Boolean = !(start <= endInclusive)

    override fun toString(): String = "$start..$endInclusive"
}
