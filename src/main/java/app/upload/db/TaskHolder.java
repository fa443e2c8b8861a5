/*
 * Pairs a Room database with an upsert adapter that tries the insert binder first and falls back
 * to the update binder on a unique-key conflict. CheckContinuation keeps one as its dao.
 */
package app.upload.db;

import androidx.room.RoomDatabase;

import app.persistence.EntityInsertBinder;

import androidx.room.EntityUpsertAdapter;

public final class TaskHolder {
   public final RoomDatabase database;
   public final EntityUpsertAdapter<Object> adapter;

   public TaskHolder(RoomDatabase database) {
      this.database = database;
      this.adapter = new EntityUpsertAdapter<>(new EntityInsertBinder(9), new EntityUpdateBinder(2));
   }
}
