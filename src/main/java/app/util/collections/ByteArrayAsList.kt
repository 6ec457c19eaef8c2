/*
 * Wraps a byte array as a read-only random-access list without copying. Size, lookups and searches
 * read the array directly, so later writes to it show through.
 */
package app.util.collections

import java.util.RandomAccess

internal class ByteArrayAsList(private val bytes: ByteArray) : AbstractList<Byte>(), RandomAccess {
    override val size: Int get() = bytes.size

    override fun contains(element: Byte): Boolean = bytes.indexOfFirst { it == element } >= 0

    override fun get(index: Int): Byte = bytes[index]

    override fun indexOf(element: Byte) = bytes.indexOfFirst { it == element }

    override fun isEmpty(): Boolean = size == 0

    override fun lastIndexOf(element: Byte) = bytes.indexOfLast { it == element }
}
