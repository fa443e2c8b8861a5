package app.upload.db;

import W1.I_2;

import app.persistence.EntityInsertBinder;

import O3.e_2;

/**
 * Binds one database to an e_2 adapter that pairs insert binder 7 with update binder 0.
 */
public final class ConfigHolder {
   public final I_2 database;
   public final e_2 adapter;

   public ConfigHolder(I_2 database) {
      this.database = database;
      this.adapter = new e_2(8, new EntityInsertBinder(7), new EntityUpdateBinder(0));
   }
}
