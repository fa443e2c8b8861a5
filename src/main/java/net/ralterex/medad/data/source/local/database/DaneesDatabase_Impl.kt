/*
 * Implements the Room database: the five DAOs are each created on first request and then reused.
 * The open delegate comes from SchemaOpenHelperFactory, and the invalidation tracker watches six
 * tables. Type converters and auto-migrations are both declared as none.
 */
package net.ralterex.medad.data.source.local.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.upload.db.ConfigHolder
import app.upload.db.ServiceHolder
import app.upload.db.SignalCollector
import app.upload.db.TaskHolder
import app.upload.db.UploadFileDaoImpl
import schema.SchemaOpenHelperFactory
import kotlin.reflect.KClass

/**
 * The internal implementation of the DaneesDatabase class.
 */
@Suppress("UNCHECKED_CAST", "ClassName")
public class DaneesDatabase_Impl : DaneesDatabase() {
  /**
   * Each DAO field is a Lazy, so the DAO is constructed once on its first accessor call, with the
   * database passed in, and cached afterwards.
   */
  private val uploadDao = lazy {
    UploadFileDaoImpl(this)
  }

  private val sessionDao = lazy {
    SignalCollector(this)
  }

  private val userDao = lazy {
    ServiceHolder(this)
  }

  private val roomDao = lazy {
    TaskHolder(this)
  }

  private val courseDao = lazy {
    ConfigHolder(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    return SchemaOpenHelperFactory(this)
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap = mutableMapOf<String, String>()
    val viewTables = mutableMapOf<String, Set<String>>()
    // The empty maps mean no shadow tables or views are mapped. Writes to any of the six named
    // tables notify observers of that table.
    return InvalidationTracker(this, shadowTablesMap, viewTables, "upload_jobs", "upload_files", "users", "rooms", "room_sessions", "courses")
  }

  protected override fun getRequiredTypeConverterClasses(): MutableMap<KClass<*>, List<KClass<*>>> {
    val typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
    // Each DAO class is registered with an empty list, meaning none of them needs a converter
    // supplied at build time.
    typeConvertersMap.put(UploadFileDaoImpl::class, emptyList())
    typeConvertersMap.put(SignalCollector::class, emptyList())
    typeConvertersMap.put(ServiceHolder::class, emptyList())
    typeConvertersMap.put(TaskHolder::class, emptyList())
    typeConvertersMap.put(ConfigHolder::class, emptyList())
    return typeConvertersMap
  }

  /**
   * The empty set means the database requires no auto-migration spec instances.
   */
  public override fun getRequiredAutoMigrationSpecs(): MutableSet<Class<out AutoMigrationSpec>> {
    val autoMigrationSpecs = mutableSetOf<Class<out AutoMigrationSpec>>()
    return autoMigrationSpecs
  }

  /**
   * Always returns an empty list, whatever specs are passed in.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): MutableList<Migration> {
    val autoMigrations = mutableListOf<Migration>()
    return autoMigrations
  }

  /**
   * Each accessor returns the same cached instance on every call.
   */
  public override fun uploadDao(): UploadFileDaoImpl = uploadDao.value

  public override fun sessionDao(): SignalCollector = sessionDao.value

  public override fun userDao(): ServiceHolder = userDao.value

  public override fun roomDao(): TaskHolder = roomDao.value

  public override fun courseDao(): ConfigHolder = courseDao.value
}
