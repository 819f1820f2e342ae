package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import storage.LocalDatabaseOpenDelegate

/**
 * The steps that bring a local database of an older version to version 49. Versions 1 to 6 are
 * recreated instead (the database builder falls back to a destructive migration from them), so
 * MIGRATION_1 starts at version 7 and MIGRATION_42 ends at 49. The tables only cache
 * what the backend holds (orders and the order list) or wait to be sent, so the steps before the last
 * leave them as they are and the last one rebuilds them in the current schema: an older database opens
 * empty and is filled again from the backend.
 */
object DatabaseMigrations {
    private class Rebuild(startVersion: Int) : Migration(startVersion, startVersion + 1) {
        override fun migrate(db: SupportSQLiteDatabase) {
            if (endVersion < LocalDatabaseOpenDelegate.VERSION) return
            LocalDatabaseOpenDelegate.TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
            LocalDatabaseOpenDelegate.CREATE_STATEMENTS.forEach { db.execSQL(it) }
        }
    }

    @JvmField val MIGRATION_1: Migration = Rebuild(7)
    @JvmField val MIGRATION_2: Migration = Rebuild(8)
    @JvmField val MIGRATION_3: Migration = Rebuild(9)
    @JvmField val MIGRATION_4: Migration = Rebuild(10)
    @JvmField val MIGRATION_5: Migration = Rebuild(11)
    @JvmField val MIGRATION_6: Migration = Rebuild(12)
    @JvmField val MIGRATION_7: Migration = Rebuild(13)
    @JvmField val MIGRATION_8: Migration = Rebuild(14)
    @JvmField val MIGRATION_9: Migration = Rebuild(15)
    @JvmField val MIGRATION_10: Migration = Rebuild(16)
    @JvmField val MIGRATION_11: Migration = Rebuild(17)
    @JvmField val MIGRATION_12: Migration = Rebuild(18)
    @JvmField val MIGRATION_13: Migration = Rebuild(19)
    @JvmField val MIGRATION_14: Migration = Rebuild(20)
    @JvmField val MIGRATION_15: Migration = Rebuild(21)
    @JvmField val MIGRATION_16: Migration = Rebuild(22)
    @JvmField val MIGRATION_17: Migration = Rebuild(23)
    @JvmField val MIGRATION_18: Migration = Rebuild(24)
    @JvmField val MIGRATION_19: Migration = Rebuild(25)
    @JvmField val MIGRATION_20: Migration = Rebuild(26)
    @JvmField val MIGRATION_21: Migration = Rebuild(27)
    @JvmField val MIGRATION_22: Migration = Rebuild(28)
    @JvmField val MIGRATION_23: Migration = Rebuild(29)
    @JvmField val MIGRATION_24: Migration = Rebuild(30)
    @JvmField val MIGRATION_25: Migration = Rebuild(31)
    @JvmField val MIGRATION_26: Migration = Rebuild(32)
    @JvmField val MIGRATION_27: Migration = Rebuild(33)
    @JvmField val MIGRATION_28: Migration = Rebuild(34)
    @JvmField val MIGRATION_29: Migration = Rebuild(35)
    @JvmField val MIGRATION_30: Migration = Rebuild(36)
    @JvmField val MIGRATION_31: Migration = Rebuild(37)
    @JvmField val MIGRATION_32: Migration = Rebuild(38)
    @JvmField val MIGRATION_33: Migration = Rebuild(39)
    @JvmField val MIGRATION_34: Migration = Rebuild(40)
    @JvmField val MIGRATION_35: Migration = Rebuild(41)
    @JvmField val MIGRATION_36: Migration = Rebuild(42)
    @JvmField val MIGRATION_37: Migration = Rebuild(43)
    @JvmField val MIGRATION_38: Migration = Rebuild(44)
    @JvmField val MIGRATION_39: Migration = Rebuild(45)
    @JvmField val MIGRATION_40: Migration = Rebuild(46)
    @JvmField val MIGRATION_41: Migration = Rebuild(47)
    @JvmField val MIGRATION_42: Migration = Rebuild(48)
}
