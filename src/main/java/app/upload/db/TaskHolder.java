package app.upload.db;

import W1.I_2;

import app.persistence.EntityInsertBinder;

import O3.e_2;

/**
 * Same shape with insert binder 9 and update binder 2.
 */
public final class TaskHolder {
   public final I_2 database;
   public final e_2 adapter;

   public TaskHolder(I_2 database) {
      this.database = database;
      this.adapter = new e_2(8, new EntityInsertBinder(9), new EntityUpdateBinder(2));
   }
}
