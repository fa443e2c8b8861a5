/*
 * Removes the CacheStore.SECONDARY_KEY entry from the MutablePreferences it is invoked with, as a
 * two-argument suspend lambda. invoke first builds a fresh instance through create, which stores
 * the preferences in receiver, and runs invokeSuspend on that copy, so the called object's own
 * receiver is never set.
 */
package app.domain;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.ResultKt;

public final class ClearDefaultUpdateA extends SuspendLambda
        implements Function2<Object, Object, Object> {

    public Object receiver;

    public ClearDefaultUpdateA(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ClearDefaultUpdateA bVar = new ClearDefaultUpdateA(2, continuation);
        bVar.receiver = obj;
        return bVar;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a MutablePreferences throws ClassCastException here.
        return ((ClearDefaultUpdateA) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.receiver).remove(CacheStore.SECONDARY_KEY);
        return Unit.INSTANCE;
    }
}
