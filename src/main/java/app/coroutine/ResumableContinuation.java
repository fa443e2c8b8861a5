/*
 * Continuation that runs in an empty context and, when resumed, just stores the outcome in result
 * and drops delegate, so the caller reads result after the resume.
 */
package app.coroutine;

import coroutines.context.Continuation;
import coroutines.context.EmptyCoroutineContext;
import coroutines.context.SuspendLambda;
import scope.Scope;

public final class ResumableContinuation implements Continuation {
  public Continuation delegate;
  public Object result;
  
  @Override
  public SuspendLambda getContext() {
	return EmptyCoroutineContext.INSTANCE;
  }

  @Override
  public void resumeWith(Object result) {
    this.delegate = null;
    this.result = result;
  }
  
  public Scope scope;
}
