package app.usermanagement;

import com.google.android.gms.internal.measurement.B1_2;

import coroutine.Continuation;
import coroutine2.SuspendLambda;
import coroutines.Builders;
import coroutines.CoroutineScope;
import functions.Function2;
import app.coroutine.suspend.CoroutineSingletons;
import kotlinx.Unit;
import net.ralterex.medad.course_management.usersManagement.UserDetailsFragment;

/**
 * Starts the four UserDetailsFragment state collectors as sibling coroutines in the scope it is
 * given.
 */
public final class UserDetailsLaunchCoroutine extends SuspendLambda implements Function2 {
    public Object scope;
    public final UserDetailsFragment fragment;

    public UserDetailsLaunchCoroutine(UserDetailsFragment userDetailsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = userDetailsFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        UserDetailsLaunchCoroutine userDetailsLaunchCoroutine = new UserDetailsLaunchCoroutine(this.fragment, continuation);
        // The receiver scope is kept so invokeSuspend can launch children into it.
        userDetailsLaunchCoroutine.scope = value;
        return userDetailsLaunchCoroutine;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        UserDetailsLaunchCoroutine userDetailsLaunchCoroutine = (UserDetailsLaunchCoroutine) create((CoroutineScope) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        userDetailsLaunchCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in result before doing any work.
        B1_2.X(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        UserDetailsFragment userDetailsFragment = this.fragment;
        // Each collector runs in its own launch because collecting a flow suspends forever;
        // collecting them in sequence would block every collector after the first.
        Builders.launch(coroutineScope, null, null, new InitialStateCollector(userDetailsFragment, null), 3);
        Builders.launch(coroutineScope, null, null, new ActiveSessionsCollector(userDetailsFragment, null), 3);
        Builders.launch(coroutineScope, null, null, new EditFormCollector(userDetailsFragment, null), 3);
        Builders.launch(coroutineScope, null, null, new SubmitStateCollector(userDetailsFragment, null), 3);
        return Unit.INSTANCE;
    }
}
