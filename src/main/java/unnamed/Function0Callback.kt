package unnamed

/**
 * A callback without arguments, written as a lambda by Kotlin callers.
 */
fun interface Function0Callback<R> {
    fun invoke(): R
}
