package app.util.collections

/** * Adds all the given [elements] into [collection]. */
public fun <T> addAllTo(elements: Collection<T>, collection: MutableCollection<in T>) {
    // The Boolean result is discarded; a set target skips elements it already holds.
    collection.addAll(elements)
}
