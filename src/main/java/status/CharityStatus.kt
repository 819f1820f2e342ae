package status

/** The charity partner's standing with its stores: whether a store referred it and whether it is linked to one. */
interface CharityStatus {
    val isReferenced: Boolean
    val isLinked: Boolean
}
