package app.util.collections

import java.util.LinkedHashSet
import maps.mapCapacity

/** * Returns a set containing all elements of this set followed by the elements of [elements]. * * The returned set preserves the element iteration order of the original [Set]. */
public infix fun <T> Set<T>.plus(elements: Set<T>): LinkedHashSet<T> {
    // Elements of this set come first. Elements already present are not added twice, and neither
    // input is changed.
    val result = LinkedHashSet<T>(mapCapacity(size + elements.size))
    result.addAll(this)
    addAllTo(elements, result)
    return result
}

/** * Returns the size of this iterable if it is a collection, or 10 otherwise. */
@PublishedApi internal fun Iterable<*>.sizeOrDefault(): Int =
    if (this is Collection<*>) size else 10
