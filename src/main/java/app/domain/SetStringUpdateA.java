/*
 * Stores the captured value string under CacheFlushSource.KEY_A in the MutablePreferences passed
 * to invoke. create copies value into a new instance whose receiver holds the preferences, and
 * invoke runs invokeSuspend on it, so this object's receiver stays unset.
 */
package app.domain;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.ResultKt;

public final class SetStringUpdateA extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public Object receiver;
    public final String value;

    public SetStringUpdateA(String str, Continuation continuation) {
        super(2, continuation);
        this.value = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetStringUpdateA nVar = new SetStringUpdateA(this.value, continuation);
        nVar.receiver = obj;
        return nVar;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetStringUpdateA) create(
                (MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // After rethrowing a failed resume Result, it overwrites any existing KEY_A entry and
        // returns Unit without suspending.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.receiver).set(CacheFlushSource.KEY_A, this.value);
        return Unit.INSTANCE;
    }
}
