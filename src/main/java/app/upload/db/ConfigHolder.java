/*
 * Pairs a Room database with an upsert adapter that tries the insert binder first and falls back
 * to the update binder on a unique-key conflict. StepContinuation keeps one as its dao.
 */
package app.upload.db;

import androidx.room.RoomDatabase;

import app.persistence.EntityInsertBinder;

import androidx.room.EntityUpsertAdapter;

public final class ConfigHolder {
   public final RoomDatabase database;
   public final EntityUpsertAdapter<Object> adapter;

   public ConfigHolder(RoomDatabase database) {
      this.database = database;
      this.adapter = new EntityUpsertAdapter<>(new EntityInsertBinder(7), new EntityUpdateBinder(0));
   }
}
