/*
 * Compares with b.compareTo(a), so larger values sort first; reversed() returns
 * NaturalOrderComparator.
 */
package app.comparators

object ReverseOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
