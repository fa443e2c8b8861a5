/*
 * Coroutine body run with a CoroutineScope; it hands five workers for a
 * SessionParticipantsFragment to a8.z_2.t and then returns without suspending. The scope arrives
 * through create, which stores it in L$0 for invokeSuspend to read, so each run uses a fresh
 * instance. All five get the same scope, the fragment and a null continuation, in the fixed order
 * collector, loader, state, list, count.
 */
package app.rooms.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import net.ralterex.medad.rooms.entry.SessionParticipantsFragment;

public final class SessionParticipantsLauncher extends SuspendLambda implements Function2 {
    public Object L$0;
    public final SessionParticipantsFragment this$0;

    public SessionParticipantsLauncher(SessionParticipantsFragment sessionParticipantsFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = sessionParticipantsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SessionParticipantsLauncher sessionParticipantsLauncher = new SessionParticipantsLauncher(this.this$0, continuation);
        sessionParticipantsLauncher.L$0 = obj;
        return sessionParticipantsLauncher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SessionParticipantsLauncher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value goes to B1_2.X before the scope is read or any worker is built.
        com.google.android.gms.internal.measurement.B1_2.X(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        SessionParticipantsFragment sessionParticipantsFragment = this.this$0;
        a8.z_2.t(coroutineScope, null, null, new SessionParticipantsCollector(sessionParticipantsFragment, null), 3);
        a8.z_2.t(coroutineScope, null, null, new SessionParticipantsLoader(sessionParticipantsFragment, null), 3);
        a8.z_2.t(coroutineScope, null, null, new ParticipantsStateCollector(sessionParticipantsFragment, null), 3);
        a8.z_2.t(coroutineScope, null, null, new ParticipantsListCollector(sessionParticipantsFragment, null), 3);
        a8.z_2.t(coroutineScope, null, null, new ParticipantsCountCollector(sessionParticipantsFragment, null), 3);
        return Unit.INSTANCE;
    }
}
