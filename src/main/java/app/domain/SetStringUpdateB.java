/*
 * Writes the captured value string under CacheFlushSource.KEY_B into the MutablePreferences given
 * as invoke's first argument; invoke casts it, hands it to create for a new instance's receiver,
 * then runs invokeSuspend there.
 */
package app.domain;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.ResultKt;

public final class SetStringUpdateB extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public Object receiver;
    public final String value;

    /**
     * str is the value to store; the arity is fixed at 2.
     */
    public SetStringUpdateB(String str, Continuation continuation) {
        super(2, continuation);
        this.value = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetStringUpdateB dVar = new SetStringUpdateB(this.value, continuation);
        dVar.receiver = obj;
        return dVar;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetStringUpdateB) create(
                (MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Any earlier KEY_B value is replaced; a failed Result passed as the resume value is
        // rethrown first.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.receiver).set(CacheFlushSource.KEY_B, this.value);
        return Unit.INSTANCE;
    }
}
