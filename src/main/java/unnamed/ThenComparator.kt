/*
 * Chains two comparators: the second is consulted only when the first reports a tie (zero).
 */
package unnamed

internal class ThenComparator<T : Any>(private val firstComparator: Comparator<T>, private val secondComparator: Comparator<T>) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val previousCompare = firstComparator.compare(a, b)
        return if (previousCompare != 0)
            previousCompare
        else
            secondComparator.compare(a, b)
    }
}
