package app.util.collections

import java.util.Arrays
import java.util.Collections
import kotlinx.coroutines.internal.r_2
import maps.mapCapacity

/** * Copies this array into the specified [destination] array, * starting at the [destinationOffset] index. */
public fun <T> Array<T>.copyInto(
    destination: Array<T>, destinationOffset: Int = 0, startIndex: Int = 0, endIndex: Int = size
) {
    // Copies endIndex - startIndex elements. System.arraycopy throws if either range runs past its
    // array, and handles overlap within one array.
    System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
}

/** * Returns specified range of [bytes] as a [ByteArray]. * Throws an [IndexOutOfBoundsException] if [bytes] * has fewer elements than the [toIndex] bound. */
public fun copyOfRangeBytes(fromIndex: Int, toIndex: Int, bytes: ByteArray): ByteArray {
    val size = bytes.size
    // Only the upper bound is checked here; copyOfRange rejects a negative fromIndex or fromIndex
    // greater than toIndex.
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
    return bytes.copyOfRange(fromIndex, toIndex)
}

/** * Fill the array with the provided value. */
public fun Array<Any?>.fillArray(value: r_2) = Arrays.fill(this, 0, size, value)

/** * Returns a new read-only [Map] with entries which is made of specified [pairs] values. * If any of two pairs would have the same key the last one gets added. */
@Suppress("UNCHECKED_CAST")
public fun <K, V> pairsToMap(pairs: ArrayList<Pair<K, V>>): Map<K, V> {
    // Zero pairs give the shared empty map, one gives an immutable singleton, and more give an
    // insertion-ordered LinkedHashMap.
    return when (pairs.size) {
        0 -> EmptyMap as Map<K, V>
        1 -> {
            val pair = pairs[0]
            Collections.singletonMap(pair.first, pair.second)
        }
        else -> LinkedHashMap<K, V>(mapCapacity(pairs.size)).apply { putPairs(pairs, this) }
    }
}

/** * Puts all the given [pairs] into the given [destination] map. */
public fun <K, V> putPairs(
    pairs: ArrayList<Pair<K, V>>, destination: LinkedHashMap<K, V>
) {
    // A repeated key keeps its first position but takes the last value.
    for ((key, value) in pairs) destination.put(key, value)
}

/** * Copies this array into the specified [destination] array, * starting at the [destinationOffset] index. */
public fun ByteArray.copyBytesInto(
    destinationOffset: Int, startIndex: Int, destination: ByteArray, endIndex: Int
) {
    // Unlike copyInto, the destination comes after startIndex.
    System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
}

/** * Returns a new [LinkedHashMap] filled with the contents of this map. */
public fun <K, V> Map<out K, V>.copyToLinkedHashMap(): LinkedHashMap<K, V> {
    // Shallow copy: later changes to this map are not reflected.
    return LinkedHashMap<K, V>(this)
}
