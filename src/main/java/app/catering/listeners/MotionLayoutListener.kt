package app.catering.listeners

/** The catering page's name for the item pages' one-shot layout reactions. */
typealias MotionLayoutListener = GlobalLayoutDispatcher
