/*
 * Continuation for UploadJobWriterKt.insertBatch. Its fields keep the items, the UploadFileDaoImpl
 * and the state across a suspension, and invokeSuspend re-enters insertBatch with this object to
 * resume.
 */
package app.upload.db;

import app.di.UploadJobWriterKt;

import java.util.List;

public final class BatchContinuation extends H7.c_2 {
   public Object result;
   public int state;
   public List items;
   public UploadFileDaoImpl dao;

   public BatchContinuation(F7.c_2 completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // marks the call as a resumption of the suspended function
      this.state |= Integer.MIN_VALUE;
      return UploadJobWriterKt.insertBatch(null, null, null, this);
   }
}
