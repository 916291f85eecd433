package unnamed

class CharProgressionIterator
/**
 * Creates CharProgressionIterator for given char range.
 *
 * @param first first value of progression.
 * @param last last value of progression.
 * @param step increment, or difference of successive values in progression.
 */
(first: Char, private val last: Char, val step: Int) : CharIterator() {
    // Empty when the step points away from last, e.g. 'c' to 'a' with step 1.
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    // When empty, next holds last, so the first nextChar call throws.
    private var next: Int = if (hasNext) first.toInt() else last.toInt()

    override fun hasNext(): Boolean = hasNext

    override fun nextChar(): Char {
        val value = next
        // Iteration stops only on hitting last exactly, so last must be reachable from first in
        // whole steps.
        if (value == last.toInt()) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value.toChar()
    }
}
