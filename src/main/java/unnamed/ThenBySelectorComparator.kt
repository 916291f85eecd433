/*
 * Orders by the first comparator and breaks ties by passing the selected keys to
 * ComparisonUtils.compareValues.
 */
package unnamed

class ThenBySelectorComparator<T, K : Comparable<*>>(
        private val comparator: Comparator<T>,
        private val selector: Function1<T, K>
) : Comparator<T> {

    override fun compare(o1: T, o2: T) =
        with(comparator.compare(o1, o2)) {
            // Keys are computed only on a tie.
            if (this != 0) this
            else ComparisonUtils.compareValues(selector(o1), selector(o2))
        }
}
