/*
 * A suspend lambda that, given an EditorScope, saves through it using the stored repository and
 * key, then completes with Unit without suspending. create copies repo and key into a new instance
 * on each call, and invoke runs that copy immediately.
 */
package app.flow2;

import app.coroutine.suspend.CoroutineSingletons;
import coroutine.Continuation;
import coroutine2.SuspendLambda;
import editor.EditorRepository;
import editor.EditorScope;
import functions.Function2;
import lang.Unit;

import com.google.android.gms.internal.measurement.B1_2;

public final class SaveContinuation
extends SuspendLambda
implements Function2 {
    public Object input;
    /**
     * Passed unchanged to save; because it is a boxed Long, a null key reaches save as null.
     */
    public final Long key;
    public final EditorRepository repo;

    public SaveContinuation(EditorRepository repo, Long key, Continuation continuation) {
        super(2, continuation);
        this.repo = repo;
        this.key = key;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Long l = this.key;
        SaveContinuation saveSuspendLambda = new SaveContinuation(repo, l, continuation);
        saveSuspendLambda.input = value;
        return saveSuspendLambda;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((SaveContinuation)this.create((EditorScope)value, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        B1_2.X(result);
        EditorScope hubScope = (EditorScope)this.input;
        EditorRepository editorRepository = this.repo;
        // A direct call inside invokeSuspend, so it runs on the calling thread, and anything save
        // throws propagates out of invoke.
        hubScope.save(editorRepository, this.key);
        return Unit.INSTANCE;
    }
}
