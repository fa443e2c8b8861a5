/*
 * Continuation for RoomStatusHelper.replaceEntries over a ServiceHolder. Its fields keep the list,
 * key, flag and state across a suspension, and invokeSuspend re-enters replaceEntries with this
 * object carrying them.
 */
package app.upload.db;

import app.status.RoomStatusHelper;

import java.util.List;

public final class ResolveContinuation extends H7.c_2 {
   public Object result;
   public int state;
   public boolean flag;
   public List items;
   public String key;
   public ServiceHolder dao;

   public ResolveContinuation(F7.c_2 completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // marks the call as a resumption of the suspended function
      this.state |= Integer.MIN_VALUE;
      return RoomStatusHelper.replaceEntries(null, null, null, false, this);
   }
}
