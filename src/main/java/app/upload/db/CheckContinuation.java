/*
 * Continuation for Preconditions.applyEntries over a TaskHolder. Its fields keep the list, key,
 * flag and state across a suspension, and invokeSuspend re-enters applyEntries with this object
 * carrying them.
 */
package app.upload.db;

import app.checks.Preconditions;

import java.util.List;

public final class CheckContinuation extends H7.c_2 {
   public Object result;
   public int state;
   public boolean flag;
   public List items;
   public String key;
   public TaskHolder dao;

   public CheckContinuation(F7.c_2 completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // marks the call as a resumption of the suspended function
      this.state |= Integer.MIN_VALUE;
      return Preconditions.applyEntries(null, null, null, false, this);
   }
}
