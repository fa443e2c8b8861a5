package app.domain;

import coroutine.Continuation;
import coroutine2.SuspendLambda;
import functions.Function2;
import preferences.EditorScope;
import kotlinx.Unit;
import com.google.android.gms.internal.measurement.B1_2;

/**
 * Removes PRIMARY_KEY entirely, so later reads see it as absent.
 */
public final class ClearDefaultUpdateB extends SuspendLambda
        implements Function2 {

    public Object receiver;

    public ClearDefaultUpdateB(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The arity is fixed at 2 and each run is bound to its own editor.
        ClearDefaultUpdateB bVar = new ClearDefaultUpdateB(2, continuation);
        bVar.receiver = obj;
        return bVar;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearDefaultUpdateB) create((EditorScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed in is rethrown before the key is removed.
        B1_2.X(obj);
        ((EditorScope) this.receiver).remove(CacheStore.PRIMARY_KEY);
        return Unit.INSTANCE;
    }
}
