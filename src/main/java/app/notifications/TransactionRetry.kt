package app.notifications

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection

/**
 * Runs the block on a connection of the database, read-only or writing, inside a transaction or
 * not: Room's own suspending step, with the block given first.
 */
suspend fun <R> withTransactionRetry(
    database: RoomDatabase,
    block: (SQLiteConnection) -> R,
    isReadOnly: Boolean,
    inTransaction: Boolean,
): R = performSuspending(database, isReadOnly, inTransaction, block)
