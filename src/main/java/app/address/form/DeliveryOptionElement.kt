package app.address.form

/** A row of the parcel checkout's delivery options: a method's title, one of its options, or a separator. */
interface DeliveryOptionElement {
    val elementId: String
}
