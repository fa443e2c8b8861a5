/*
 * Writes false under CacheFlushSource.FLAG_A in the MutablePreferences it is invoked with. invoke
 * routes the argument through create into a new instance's receiver before running invokeSuspend,
 * so each call works on its own copy.
 */
package app.domain;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.ResultKt;

public final class ClearFlagUpdateA extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public Object receiver;

    public ClearFlagUpdateA(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ClearFlagUpdateA bVar = new ClearFlagUpdateA(2, continuation);
        bVar.receiver = obj;
        return bVar;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearFlagUpdateA) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Unlike removing the key, this leaves FLAG_A present with a stored false rather than an
        // absent entry; a failed Result passed as the resume value is rethrown first.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.receiver).set(CacheFlushSource.FLAG_A, Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
