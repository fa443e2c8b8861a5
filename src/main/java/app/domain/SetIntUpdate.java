package app.domain;

import coroutine.Continuation;
import coroutine2.SuspendLambda;
import functions.Function2;
import preferences.EditorScope;
import kotlinx.Unit;
import com.google.android.gms.internal.measurement.B1_2;

/**
 * Stores count under COUNT.
 */
public final class SetIntUpdate extends SuspendLambda
        implements Function2 {
    public Object receiver;
    public final int count;

    public SetIntUpdate(int i, Continuation continuation) {
        super(2, continuation);
        this.count = i;
    }

    /**
     * Each run gets its own instance bound to the editor it receives.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetIntUpdate cVar = new SetIntUpdate(this.count, continuation);
        cVar.receiver = obj;
        return cVar;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetIntUpdate) create(
                (EditorScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If a failure result arrives, it is raised here and nothing is written.
        B1_2.X(obj);
        ((EditorScope) this.receiver).put(CacheFlushSource.COUNT, new Integer(this.count));
        return Unit.INSTANCE;
    }
}
