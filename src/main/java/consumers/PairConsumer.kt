package consumers

/** A callback that takes a pair of values (CallbackRouter's mode 25: a flash sale's row and its position). */
interface PairConsumer {
    fun accept(result: Any?, item: Any?)
}
