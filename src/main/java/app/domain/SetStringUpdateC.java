/*
 * Writes the captured value string under CacheStore.SECONDARY_KEY in the MutablePreferences passed
 * to invoke, the same key ClearDefaultUpdateA removes. create builds a new instance carrying value
 * and the preferences, and invokeSuspend runs on it.
 */
package app.domain;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.ResultKt;

public final class SetStringUpdateC extends SuspendLambda
        implements Function2<Object, Object, Object> {

    public Object receiver;
    public final String value;

    public SetStringUpdateC(String str, Continuation continuation) {
        super(2, continuation);
        this.value = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetStringUpdateC bVar = new SetStringUpdateC(this.value, continuation);
        bVar.receiver = obj;
        return bVar;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a MutablePreferences throws ClassCastException at this
        // cast.
        return ((SetStringUpdateC) create(
                (MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Replaces any existing entry under that key, then returns Unit without suspending.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.receiver).set(CacheStore.SECONDARY_KEY, this.value);
        return Unit.INSTANCE;
    }
}
