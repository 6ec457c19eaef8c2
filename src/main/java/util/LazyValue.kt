package util

/** A value made on first use. */
fun <T> lazyValue(initializer: () -> T): Lazy<T> = lazy(initializer)
