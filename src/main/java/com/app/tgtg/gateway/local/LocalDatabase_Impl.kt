/*
 * Implements LocalDatabase for Room. It creates each DAO on first use and lists the five tables
 * that change tracking and clearing act on. It also reports each DAO's type converters. Room calls
 * createOpenDelegate, createInvalidationTracker and the converter and migration queries while
 * building the database. After that, the DAO getters return single, lazily created instances bound
 * to this database.
 */
package com.app.tgtg.gateway.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.database.orders.BiodataDao
import dao.BiodataDao_Impl
import app.database.orders.BriefOrderDao
import dao.BriefOrderDao_Impl
import app.database.orders.ImpressionDao
import dao.ImpressionDao_Impl
import dao.OrderDao
import dao.OrderDao_Impl
import app.database.orders.ResumePaymentDao
import dao.ResumePaymentDao_Impl
import kotlin.reflect.KClass
import storage.LocalDatabaseOpenDelegate

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
class LocalDatabase_Impl : LocalDatabase() {
  /**
   * Created on the first call to briefOrderDao and reused afterwards. Kotlin's default lazy is
   * synchronized, so concurrent first calls still get one instance. The other four DAOs follow the
   * same pattern.
   */
  private val _briefOrderDao: Lazy<BriefOrderDao> = lazy {
    BriefOrderDao_Impl(this)
  }

  private val _biodataDao: Lazy<BiodataDao> = lazy {
    BiodataDao_Impl(this)
  }

  private val _impressionDao: Lazy<ImpressionDao> = lazy {
    ImpressionDao_Impl(this)
  }

  private val _orderDao: Lazy<OrderDao> = lazy {
    OrderDao_Impl(this)
  }

  private val _resumePaymentDao: Lazy<ResumePaymentDao> = lazy {
    ResumePaymentDao_Impl(this)
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    return LocalDatabaseOpenDelegate(this)
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // No shadow tables or views exist, so both maps stay empty; the table names here must match
    // the entity tables for observers to be told of changes.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "orders","impressions","biodata","BriefOrder","ResumePaymentData")
  }

  public override fun clearAllTables() {
    // The false tells Room the tables have no foreign keys, so clearing needs no constraint
    // handling.
    super.performClear(false, "orders", "impressions", "biodata", "BriefOrder", "ResumePaymentData")
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Room checks that every converter a DAO needs was supplied to the database builder.
    _typeConvertersMap[OrderDao::class] = OrderDao_Impl.`getRequiredConverters`()
    _typeConvertersMap[ImpressionDao::class] = ImpressionDao_Impl.`getRequiredConverters`()
    _typeConvertersMap[BiodataDao::class] = BiodataDao_Impl.`getRequiredConverters`()
    _typeConvertersMap[BriefOrderDao::class] = BriefOrderDao_Impl.`getRequiredConverters`()
    _typeConvertersMap[ResumePaymentDao::class] = ResumePaymentDao_Impl.`getRequiredConverters`()
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    // Empty: no auto-migration specs or auto-migrations are declared, so schema changes get none
    // from here.
    return _autoMigrationSpecsSet
  }

  public override fun
      createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun briefOrderDao(): BriefOrderDao = _briefOrderDao.value

  public override fun biodataDao(): BiodataDao = _biodataDao.value

  public override fun impressionDao(): ImpressionDao = _impressionDao.value

  public override fun orderDao(): OrderDao = _orderDao.value

  public override fun resumePaymentDao(): ResumePaymentDao = _resumePaymentDao.value
}
