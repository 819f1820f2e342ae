/*
 * Declares the Room database of orders and related records; each abstract method hands out one
 * DAO, which LocalDatabase_Impl creates on first use.
 */
package com.app.tgtg.gateway.local

import androidx.room.RoomDatabase
import app.database.orders.BiodataDao
import app.database.orders.BriefOrderDao
import app.database.orders.ImpressionDao
import dao.OrderDao
import app.database.orders.ResumePaymentDao

abstract class LocalDatabase : RoomDatabase() {
    abstract fun briefOrderDao(): BriefOrderDao
    abstract fun biodataDao(): BiodataDao
    abstract fun impressionDao(): ImpressionDao
    abstract fun orderDao(): OrderDao
    abstract fun resumePaymentDao(): ResumePaymentDao
}
