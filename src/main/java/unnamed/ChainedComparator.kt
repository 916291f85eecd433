package unnamed

/**
 * Useful when there are multiple criteria to apply
 *
 * @param primary the more important comparator
 * @param secondary the less important comparator, applied in reverse order
 */
internal class ChainedComparator<T>(
    private val primary: Comparator<T>,
    private val secondary: Comparator<T>
) : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        val primaryN = primary.compare(o1, o2)
        // The arguments are swapped here, so items tied on primary are ordered by secondary in
        // reverse. With a natural Int order as secondary, 2 comes before 1.
        return if (primaryN != 0) primaryN else secondary.compare(o2, o1)
    }
}
