/*
 * Writes the captured enabled flag under CacheFlushSource.FLAG_ENABLED and the captured scale
 * under CacheFlushSource.SCALE into the MutablePreferences passed to invoke. create copies both
 * captured values into a new instance whose receiver holds the preferences, and invoke runs
 * invokeSuspend on it.
 */
package app.domain;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.ResultKt;

public final class SetFlagAndScaleUpdate extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public Object receiver;
    public final boolean enabled;
    public final float scale;

    public SetFlagAndScaleUpdate(boolean enabled, float scale, Continuation $completion) {
        super(2, $completion);
        this.enabled = enabled;
        this.scale = scale;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The captured values must be forwarded here, since invokeSuspend reads them from the new
        // instance, not from this one.
        SetFlagAndScaleUpdate nVar = new SetFlagAndScaleUpdate(this.enabled, this.scale, continuation);
        nVar.receiver = obj;
        return nVar;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetFlagAndScaleUpdate) create(
                (MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutablePreferences prefs = (MutablePreferences) this.receiver;
        prefs.set(CacheFlushSource.FLAG_ENABLED, this.enabled);
        // The float is boxed explicitly here; enabled is autoboxed on the line above.
        prefs.set(CacheFlushSource.SCALE, new Float(this.scale));
        return Unit.INSTANCE;
    }
}
