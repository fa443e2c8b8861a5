package app.domain;

import coroutine.Continuation;
import coroutine2.SuspendLambda;
import functions.Function2;
import preferences.EditorScope;
import kotlinx.Unit;
import com.google.android.gms.internal.measurement.B1_2;

/**
 * Stores a string under SECONDARY_KEY, the key that ClearDefaultUpdateA removes.
 */
public final class SetStringUpdateC extends SuspendLambda
        implements Function2 {

    public Object receiver;
    public final String value;

    public SetStringUpdateC(String str, Continuation continuation) {
        super(2, continuation);
        this.value = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a copy bound to its editor and keeping the same value.
        SetStringUpdateC bVar = new SetStringUpdateC(this.value, continuation);
        bVar.receiver = obj;
        return bVar;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetStringUpdateC) create(
                (EditorScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If a failure result arrives, it is raised here and nothing is stored.
        B1_2.X(obj);
        ((EditorScope) this.receiver).put(CacheStore.SECONDARY_KEY, this.value);
        return Unit.INSTANCE;
    }
}
