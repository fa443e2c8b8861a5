package app.domain;

import coroutine.Continuation;
import coroutine2.SuspendLambda;
import functions.Function2;
import preferences.EditorScope;
import kotlinx.Unit;
import com.google.android.gms.internal.measurement.B1_2;

/**
 * Removes SECONDARY_KEY entirely, so later reads see it as absent rather than empty.
 */
public final class ClearDefaultUpdateA extends SuspendLambda
        implements Function2 {

    public Object receiver;

    public ClearDefaultUpdateA(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The arity is fixed at 2 and the editor becomes the receiver.
        ClearDefaultUpdateA bVar = new ClearDefaultUpdateA(2, continuation);
        bVar.receiver = obj;
        return bVar;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearDefaultUpdateA) create((EditorScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If a failure arrives, it is raised here so the key is kept.
        B1_2.X(obj);
        ((EditorScope) this.receiver).remove(CacheStore.SECONDARY_KEY);
        return Unit.INSTANCE;
    }
}
