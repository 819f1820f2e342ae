@file:JvmName("HasItems")

package app.util

/** Whether the list holds at least one element; a null list holds none. */
fun hasItems(list: Collection<*>?): Boolean = !list.isNullOrEmpty()
