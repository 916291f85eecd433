/*
 * Closed range whose membership and emptiness come only from the implementer's lessThanOrEquals.
 */
package unnamed

interface ComparableRange<T : Comparable<T>> : ClosedRange<T> {
    fun lessThanOrEquals(a: T, b: T): Boolean

    override fun contains(value: T): Boolean = lessThanOrEquals(start, value) && lessThanOrEquals(value, endInclusive)

    override fun isEmpty(): Boolean = !lessThanOrEquals(start, endInclusive)
}
