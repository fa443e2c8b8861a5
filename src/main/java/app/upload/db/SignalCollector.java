package app.upload.db;

import B7.z_2;

import W1.I_2;

import app.ui.actions.ActionCallback;
import app.entity.UserEntity;
import app.persistence.EntityInsertBinder;

import com.google.android.gms.internal.measurement.e2_2;

import O3.e_2;

/**
 * Same database and adapter shape with insert binder 10 and update binder 3.
 */
public final class SignalCollector {
   public final I_2 database;
   public final e_2 adapter;

   /**
    * Runs an ActionCallback for the entity through e2_2.u on this database.
    */
   public final Object collectSignals(UserEntity entity, H7.j continuation) {
      Object outcome = e2_2.u(continuation, new ActionCallback(8, this, entity), this.database, false, true);
      // Passes the suspend marker up so the caller suspends; otherwise returns z_2.a as the
      // completed result.
      return outcome == G7.a_2.COROUTINE_SUSPENDED ? outcome : z_2.a;
   }

   public SignalCollector(I_2 database) {
      this.database = database;
      this.adapter = new e_2(8, new EntityInsertBinder(10), new EntityUpdateBinder(3));
   }
}
