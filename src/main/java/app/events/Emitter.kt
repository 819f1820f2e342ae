package app.events

/** An event that a promo's view sends to its host. */
interface Emitter
