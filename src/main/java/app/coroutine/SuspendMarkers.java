/*
 * Static shortcut to the COROUTINE_SUSPENDED singleton.
 */
package app.coroutine;

import app.coroutine.suspend.CoroutineSingletons;

public abstract class SuspendMarkers {
  public static final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
}
