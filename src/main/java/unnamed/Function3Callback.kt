package unnamed

/**
 * A callback with two arguments, written as a lambda by Kotlin callers.
 */
fun interface Function3Callback<A, B, R> {
    fun invoke(a: A, b: B): R
}
