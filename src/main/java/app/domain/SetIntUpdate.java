/*
 * Stores the captured count under CacheFlushSource.COUNT in the MutablePreferences passed to
 * invoke; create copies count into a new instance holding the preferences in receiver, and
 * invokeSuspend runs on that instance.
 */
package app.domain;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.ResultKt;

public final class SetIntUpdate extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public Object receiver;
    public final int count;

    /**
     * The int parameter is the value to store, not the arity, which is fixed at 2.
     */
    public SetIntUpdate(int i, Continuation continuation) {
        super(2, continuation);
        this.count = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetIntUpdate cVar = new SetIntUpdate(this.count, continuation);
        cVar.receiver = obj;
        return cVar;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetIntUpdate) create(
                (MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The int is boxed explicitly before being set, and the body never suspends.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.receiver).set(CacheFlushSource.COUNT, new Integer(this.count));
        return Unit.INSTANCE;
    }
}
