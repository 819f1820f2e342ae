package app.orderview.selection

/** The choices that the Surprise Bag order screen's state setters (SurpriseBagStateLambda 22 to 24) write into a state. */
object PrimarySelection

object SecondarySelection

object DefaultSelection
