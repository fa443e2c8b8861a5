/*
 * Stores the captured enabled value under CacheFlushSource.FLAG_B in the MutablePreferences passed
 * to invoke, which runs invokeSuspend on a fresh instance built by create.
 */
package app.domain;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.ResultKt;

public final class SetFlagUpdate extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public Object receiver;
    public final boolean enabled;

    public SetFlagUpdate(boolean enabled, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // invokeSuspend runs on the new instance, so enabled and the preferences must both be
        // placed on it here.
        SetFlagUpdate bVar = new SetFlagUpdate(this.enabled, continuation);
        bVar.receiver = obj;
        return bVar;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetFlagUpdate) create(
                (MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed Result given as the resume value; otherwise it writes and returns Unit
        // without suspending.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.receiver).set(CacheFlushSource.FLAG_B, this.enabled);
        return Unit.INSTANCE;
    }
}
