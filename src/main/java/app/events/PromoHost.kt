package app.events

/** Takes an event that a promo's view sends. */
interface PromoHost {
    fun onEvent(event: Emitter)
}
