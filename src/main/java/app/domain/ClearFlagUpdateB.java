package app.domain;

import coroutine.Continuation;
import coroutine2.SuspendLambda;
import functions.Function2;
import preferences.EditorScope;
import kotlinx.Unit;
import com.google.android.gms.internal.measurement.B1_2;

/**
 * Stores false under FLAG_C rather than removing the entry.
 */
public final class ClearFlagUpdateB extends SuspendLambda
        implements Function2 {
    public Object receiver;

    public ClearFlagUpdateB(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The arity is fixed at 2 because this takes an editor plus a continuation.
        ClearFlagUpdateB cVar = new ClearFlagUpdateB(2, continuation);
        cVar.receiver = obj;
        return cVar;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearFlagUpdateB) create((EditorScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result passed in is raised here so FLAG_C stays as it was.
        B1_2.X(obj);
        ((EditorScope) this.receiver).put(CacheFlushSource.FLAG_C, Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
