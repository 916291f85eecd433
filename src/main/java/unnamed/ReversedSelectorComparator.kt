/*
 * Compares the selected keys with the arguments swapped, giving the key comparator's reverse
 * order.
 */
package unnamed

class ReversedSelectorComparator<T, K>(
    private val comparator: Comparator<K>,
    private val selector: Function1<T, K>
) : Comparator<T> {
    override fun compare(o1: T, o2: T) =
        comparator.compare(selector(o2), selector(o1))

}
