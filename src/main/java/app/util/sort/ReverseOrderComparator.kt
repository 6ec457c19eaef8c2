/*
 * Compares by b.compareTo(a), which is descending order. Its reversed() returns the
 * NaturalOrderComparator singleton.
 */
package app.util.sort

import java.util.Comparator

object ReverseOrderComparator : Comparator<Comparable<Any>> {
  override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
    return b.compareTo(a)
  }

  override fun reversed(): Comparator<Comparable<Any>> {
    return NaturalOrderComparator
  }
}
