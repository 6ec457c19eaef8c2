package app.util.collections

/** * Returns a list containing all non-null elements of this array. */
public fun <T : Any> Array<out T?>.filterNotNull(): ArrayList<T> {
    return this.filterNotNullTo(ArrayList<T>())
}

/** * Returns the bytes of this array within [ranges] as a list, or an empty list when [ranges] is empty. */
public fun ByteArray.subBytesAsList(ranges: IntRange): List<Byte> {
    if (ranges.isEmpty()) return EmptyList
    // The range is inclusive, so one is added for the exclusive bound; 2..4 copies three bytes.
    // The list wraps the copy, not this array.
    return ByteArrayAsList(copyOfRangeBytes(ranges.start, ranges.endInclusive + 1, this))
}


public fun <T> Array<out T>.toArrayList(): ArrayList<T> {
    return ArrayList(ArrayAsCollection(this, false))
}

/**
 * Returns the only char; throws for an empty array or one with more than one element.
 */
public fun CharArray.singleElement() = when (size) {
    0 -> throw NoSuchElementException("Array is empty.")
    1 -> this[0]
    else -> throw IllegalArgumentException("Array has more than one element.")
}
