package app.domain;

import coroutine.Continuation;
import coroutine2.SuspendLambda;
import functions.Function2;
import preferences.EditorScope;
import kotlinx.Unit;
import com.google.android.gms.internal.measurement.B1_2;

/**
 * Stores false under FLAG_A instead of removing the key.
 */
public final class ClearFlagUpdateA extends SuspendLambda
        implements Function2 {
    public Object receiver;

    public ClearFlagUpdateA(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The arity is fixed at 2, whatever value the original constructor received.
        ClearFlagUpdateA bVar = new ClearFlagUpdateA(2, continuation);
        bVar.receiver = obj;
        return bVar;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearFlagUpdateA) create((EditorScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed in is rethrown so the flag is not cleared.
        B1_2.X(obj);
        ((EditorScope) this.receiver).put(CacheFlushSource.FLAG_A, Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
