@file:JvmName("HasItemsExtension")

package app.util

/** Whether the list holds at least one element; a null list holds none (hasItems(list) as an extension). */
fun Collection<*>?.hasItems(): Boolean = hasItems(this)

/** The same as [hasItems]: true for a collection with at least one element. */
fun Collection<*>?.isNotNullOrEmpty(): Boolean = hasItems(this)

/** The same test in the property form that the delivery options read. */
val Collection<*>?.hasItems: Boolean get() = hasItems(this)
