/*
 * Continuation for ClipboardUtils.updateEntries over a ConfigHolder. Its fields keep the list, key
 * and state across a suspension, and invokeSuspend re-enters updateEntries with this object
 * carrying them.
 */
package app.upload.db;

import app.clipboard.ClipboardUtils;

import java.util.List;

public final class StepContinuation extends H7.c_2 {
   public Object result;
   public int state;
   public List items;
   public String key;
   public ConfigHolder dao;

   public StepContinuation(F7.c_2 completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // marks the call as a resumption of the suspended function
      this.state |= Integer.MIN_VALUE;
      return ClipboardUtils.updateEntries(null, null, null, this);
   }
}
