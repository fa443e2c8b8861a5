/*
 * Writes false under CacheFlushSource.FLAG_C in the MutablePreferences given as the first argument
 * of invoke, which passes it to create so a new instance holds it in receiver, and then runs
 * invokeSuspend there.
 */
package app.domain;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.ResultKt;

public final class ClearFlagUpdateB extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public Object receiver;

    public ClearFlagUpdateB(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ClearFlagUpdateB cVar = new ClearFlagUpdateB(2, continuation);
        cVar.receiver = obj;
        return cVar;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearFlagUpdateB) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The key is kept with a stored false rather than removed; throwOnFailure first rethrows
        // any failed Result passed in as the resume value.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.receiver).set(CacheFlushSource.FLAG_C, Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
