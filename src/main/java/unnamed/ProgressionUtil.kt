package unnamed

// Copy of the stdlib's kotlin.internal progression helpers, which are not public.

// a mod b (in arithmetical sense)
private fun mod(a: Int, b: Int): Int {
    val mod = a % b
    return if (mod >= 0) mod else mod + b
}

// (a - b) mod c
private fun differenceModulo(a: Int, b: Int, c: Int): Int {
    return mod(mod(a, c) - mod(b, c), c)
}

/**
 * Calculates the final element of a bounded arithmetic progression, i.e. the last element of the
 * progression which is in the range from [start] to [end] in case of a positive [step], or from
 * [end] to [start] in case of a negative [step].
 *
 * No validation on passed parameters is performed. The given parameters should satisfy the
 * condition: either `step > 0` and `start <= end`, or `step < 0` and `start >= end`; otherwise
 * [end] itself is returned, which leaves the progression empty.
 */
internal fun getProgressionLastElement(start: Int, end: Int, step: Int): Int = when {
    step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
    step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
    else -> throw IllegalArgumentException("Step is zero.")
}
