/*
 * Marker row drawn as spacing plus a divider, counted when numbering item cards.
 */
package app.address.form

data class DeliveryOptionStipleSeparator(
    override val elementId: String = "MDO_HOME_SEPARATOR"
) : DeliveryOptionElement
