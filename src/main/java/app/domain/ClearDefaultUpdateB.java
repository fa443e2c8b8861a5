/*
 * Removes the CacheStore.PRIMARY_KEY entry from the MutablePreferences passed as the first
 * argument. invoke hands that argument to create, which builds a new instance of arity 2 holding
 * it in receiver, and then runs invokeSuspend on the new instance.
 */
package app.domain;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.ResultKt;

public final class ClearDefaultUpdateB extends SuspendLambda
        implements Function2<Object, Object, Object> {

    public Object receiver;

    public ClearDefaultUpdateB(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ClearDefaultUpdateB bVar = new ClearDefaultUpdateB(2, continuation);
        bVar.receiver = obj;
        return bVar;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearDefaultUpdateB) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows if the resume value is a failed Result; the body never suspends,
        // so it returns Unit at once.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.receiver).remove(CacheStore.PRIMARY_KEY);
        return Unit.INSTANCE;
    }
}
