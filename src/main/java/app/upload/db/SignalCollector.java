package app.upload.db;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import androidx.room.RoomDatabase;

import app.entity.UserEntity;
import app.persistence.EntityInsertBinder;


import androidx.room.EntityUpsertAdapter;

/**
 * Same database and adapter shape with insert binder 10 and update binder 3.
 */
public final class SignalCollector {
   public final RoomDatabase database;
   public final EntityUpsertAdapter<Object> adapter;

   /**
    * Inserts the user, or updates the row with the same id, in one transaction.
    */
   public final Object collectSignals(UserEntity entity, Continuation<? super Unit> continuation) {
      Object outcome = DBUtil.performSuspending(this.database, false, true, connection -> {
         this.adapter.upsert(connection, entity);
         return Unit.INSTANCE;
      }, continuation);
      // Passes the suspend marker up so the caller suspends; otherwise returns Unit as the
      // completed result.
      return outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? outcome : Unit.INSTANCE;
   }

   /**
    * The user with this id, emitted again whenever the users table changes; null while absent.
    */
   public final Flow<UserEntity> getById(String id) {
      return FlowUtil.createFlow(this.database, false, new String[]{"users"}, connection -> {
         SQLiteStatement statement = connection.prepare("SELECT `id`,`hashId`,`firstName`,`lastName`,`phoneCountryCode`,`phoneNumber`,`createdAt`,`avatarType`,`avatarUrl`,`avatarInitials`,`avatarBackgroundColor` FROM users WHERE id = ?");
         try {
            statement.bindText(1, id);
            if (!statement.step()) return null;
            return new UserEntity(statement.getText(0), statement.getText(1), statement.getText(2),
                    statement.getText(3), statement.getText(4), statement.getText(5), statement.getText(6),
                    statement.getText(7), statement.isNull(8) ? null : statement.getText(8),
                    statement.isNull(9) ? null : statement.getText(9), statement.isNull(10) ? null : statement.getText(10));
         } finally {
            statement.close();
         }
      });
   }

   public SignalCollector(RoomDatabase database) {
      this.database = database;
      this.adapter = new EntityUpsertAdapter<>(new EntityInsertBinder(10), new EntityUpdateBinder(3));
   }
}
