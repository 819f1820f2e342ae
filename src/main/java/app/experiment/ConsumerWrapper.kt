package app.experiment

/**
 * Hands a discover row's (item, display type) pair on to the feed's consumer: kind 2 an item bucket's item, kind 3
 * a flash sale's.
 */
class ConsumerWrapper(val kind: Int, private val consumer: (Any?, Any?) -> Unit) : (Any?, Any?) -> Unit {
    override fun invoke(item: Any?, displayType: Any?) = consumer(item, displayType)
}
