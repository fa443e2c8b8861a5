package app.domain;

import coroutine.Continuation;
import coroutine2.SuspendLambda;
import functions.Function2;
import preferences.EditorScope;
import kotlinx.Unit;
import com.google.android.gms.internal.measurement.B1_2;

/**
 * Stores one string under KEY_B.
 */
public final class SetStringUpdateB extends SuspendLambda
        implements Function2 {
    public Object receiver;
    public final String value;

    public SetStringUpdateB(String str, Continuation continuation) {
        super(2, continuation);
        this.value = str;
    }

    /**
     * Each run gets a new instance bound to the editor and keeping the same value.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetStringUpdateB dVar = new SetStringUpdateB(this.value, continuation);
        dVar.receiver = obj;
        return dVar;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetStringUpdateB) create(
                (EditorScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If a failure arrives, it is raised here and KEY_B is left untouched.
        B1_2.X(obj);
        ((EditorScope) this.receiver).put(CacheFlushSource.KEY_B, this.value);
        return Unit.INSTANCE;
    }
}
