/*
 * Puts null before every non-null value; non-null pairs go to the wrapped comparator.
 */
package unnamed

internal class NullsFirstComparator<T : Any>(private val comparator: Comparator<T>) : Comparator<T?> {
    override fun compare(a: T?, b: T?): Int = when {
        a === b -> 0
        a == null -> -1
        b == null -> 1
        else -> comparator.compare(a, b)
    }

}
