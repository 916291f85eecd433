package unnamed

/**
 * Copy of kotlin.ranges.CharProgression, whose constructor is internal: a progression of values
 * of type Char from first to last in steps of step.
 */
open class CharProgression internal constructor(start: Char, endInclusive: Char, step: Int) : Iterable<Char> {
    init {
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
        if (step == Int.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    }

    /**
     * The first element in the progression.
     */
    val first: Char = start

    /**
     * The last element in the progression: the last value from start that lies within
     * endInclusive in whole steps.
     */
    val last: Char = getProgressionLastElement(start.code, endInclusive.code, step).toChar()

    /**
     * The step of the progression.
     */
    val step: Int = step

    override fun iterator(): CharIterator = CharProgressionIterator(first, last, step)

    /**
     * Checks if the progression is empty. Progression with a positive step is empty if its first
     * element is greater than the last element; with a negative step, if the first is less than
     * the last.
     */
    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    override fun equals(other: Any?): Boolean =
        other is CharProgression && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last && step == other.step)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * (31 * first.code + last.code) + step)

    override fun toString(): String = if (step > 0) "$first..$last step $step" else "$first downTo $last step ${-step}"
}
