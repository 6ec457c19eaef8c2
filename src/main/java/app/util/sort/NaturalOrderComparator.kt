/*
 * Compares values by their own compareTo. Its reversed() returns the ReverseOrderComparator
 * singleton.
 */
package app.util.sort

import java.util.Comparator

object NaturalOrderComparator : Comparator<Comparable<Any>> {
  override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
    return a.compareTo(b)
  }

  override fun reversed(): Comparator<Comparable<Any>> {
    return ReverseOrderComparator
  }
}
