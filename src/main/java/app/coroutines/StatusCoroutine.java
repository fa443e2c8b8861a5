/*
 * Runs as a two-argument suspend lambda whose receiver is a coroutine scope. create makes a fresh
 * copy holding that scope, and invoke builds the copy and runs its body. The body launches one
 * StatusWorker child for the owner in the same scope, then returns Unit without suspending.
 */
package app.coroutines;

import kotlinx.Unit;

import coroutine2.SuspendLambda;

import functions.Function2;

import coroutines.CoroutineScope;

import com.google.android.gms.internal.measurement.ResultUtil;

import coroutine.Continuation;

import app.coroutine.suspend.CoroutineSingletons;

import coroutines.Builders;

public final class StatusCoroutine extends SuspendLambda implements Function2 {
    /**
     * Receiver scope, filled only by create. invokeSuspend casts it to CoroutineScope, so it must
     * be set before the body runs.
     */
    public Object scope;

    public final StatusOwner owner;

    public StatusCoroutine(StatusOwner statusOwner, Continuation continuation) {
        super(2, continuation);
        this.owner = statusOwner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StatusCoroutine StatusCoroutine = new StatusCoroutine(this.owner, continuation);
        StatusCoroutine.scope = obj;
        return StatusCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StatusCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtil.throwOnFailure(obj);
        Builders.launch((CoroutineScope) this.scope, null, null, new StatusWorker(this.owner, null), 3);
        return Unit.INSTANCE;
    }
}
