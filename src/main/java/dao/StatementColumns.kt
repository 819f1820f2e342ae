/*
 * Extension helpers that map Kotlin null to and from SQL NULL on an SQLiteStatement. They let
 * callers bind or read optional text and integers in one call, and check whether a set of columns
 * is all NULL.
 */
package dao

import androidx.sqlite.SQLiteStatement

// Nullable binds and reads shared by the hand-written DAO implementations.

internal fun SQLiteStatement.bindTextOrNull(index: Int, value: String?) {
    if (value == null) bindNull(index) else bindText(index, value)
}

internal fun SQLiteStatement.bindLongOrNull(index: Int, value: Long?) {
    if (value == null) bindNull(index) else bindLong(index, value)
}

internal fun SQLiteStatement.textOrNull(index: Int): String? = if (isNull(index)) null else getText(index)

internal fun SQLiteStatement.longOrNull(index: Int): Long? = if (isNull(index)) null else getLong(index)

/**
 * With no indexes, all returns true, so an empty call counts as all NULL.
 */
internal fun SQLiteStatement.allNull(vararg indexes: Int): Boolean = indexes.all { isNull(it) }
