package unnamed

/**
 * Puts null after every non-null value; non-null pairs go to the wrapped comparator.
 */
internal class NullsLastComparator<T : Any>(private val comparator: Comparator<T>) : Comparator<T?> {
    override fun compare(a: T?, b: T?): Int = when {
        a === b -> 0
        a == null -> 1
        b == null -> -1
        else -> comparator.compare(a, b)
    }

}
