package privacy.consent

/** A map of its pairs (a tracking event's properties, ...). */
object MapUtils {
    fun <K, V> mapOfPairs(vararg pairs: Pair<K, V>): Map<K, V> = mapOf(*pairs)
}
