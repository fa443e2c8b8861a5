package data.dao;

import net.ralterex.medad.data.source.local.database.DaneesDatabase_Impl;

import app.upload.db.ConfigHolder;
import app.upload.db.ServiceHolder;
import app.upload.db.TaskHolder;
import app.upload.db.UploadFileDaoImpl;
import app.upload.db.SignalCollector;

import kotlin.jvm.functions.Function0;

// Creates the DAO selected by daoType on demand.
public final class DatabaseInitializer implements Function0<Object> {

  public final int daoType;
  public final DaneesDatabase_Impl database;

  /**
   * daoType is fixed for the lifetime of this initializer.
   */
  public DatabaseInitializer(DaneesDatabase_Impl database, int daoType) {
    this.daoType = daoType;
    this.database = database;
  }

  @Override
  public final Object invoke() {
    // Every call builds a new instance. Any daoType outside 0 to 3, including negative values,
    // yields a ConfigHolder.
    switch (daoType) {
      case 0:
        return new UploadFileDaoImpl(database);
      case 1:
        return new SignalCollector(database);
      case 2:
        return new ServiceHolder(database);
      case 3:
        return new TaskHolder(database);
      default:
        return new ConfigHolder(database);
    }
  }
}
