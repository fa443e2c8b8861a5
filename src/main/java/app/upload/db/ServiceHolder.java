package app.upload.db;

import W1.I_2;

import app.persistence.EntityInsertBinder;

import O3.e_2;

/**
 * Same shape as ConfigHolder but with insert binder 8 and update binder 1.
 */
public final class ServiceHolder {
   public final I_2 database;
   public final e_2 adapter;

   public ServiceHolder(I_2 database) {
      this.database = database;
      this.adapter = new e_2(8, new EntityInsertBinder(8), new EntityUpdateBinder(1));
   }
}
