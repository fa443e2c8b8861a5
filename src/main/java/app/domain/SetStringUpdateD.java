/*
 * Writes the captured value string under CacheStore.PRIMARY_KEY in the MutablePreferences passed
 * to invoke, the same key ClearDefaultUpdateB removes. create builds a new instance carrying value
 * and the preferences, and invokeSuspend runs on it.
 */
package app.domain;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.ResultKt;

public final class SetStringUpdateD extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public Object receiver;
    public final String value;

    public SetStringUpdateD(String str, Continuation continuation) {
        super(2, continuation);
        this.value = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetStringUpdateD bVar = new SetStringUpdateD(this.value, continuation);
        bVar.receiver = obj;
        return bVar;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a MutablePreferences throws ClassCastException at this
        // cast.
        return ((SetStringUpdateD) create(
                (MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume Result is rethrown first; otherwise any existing PRIMARY_KEY entry is
        // replaced and Unit is returned without suspending.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.receiver).set(CacheStore.PRIMARY_KEY, this.value);
        return Unit.INSTANCE;
    }
}
