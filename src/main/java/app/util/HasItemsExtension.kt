@file:JvmName("HasItemsExtension")

package app.util

/** Whether the list holds at least one element; a null list holds none (hasItems(list) as an extension). */
fun Collection<*>?.hasItems(): Boolean = hasItems(this)
