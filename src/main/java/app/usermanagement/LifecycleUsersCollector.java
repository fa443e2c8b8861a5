package app.usermanagement;

import app.coroutine.Unit;
import app.coroutine.suspend.CoroutineSingletons;

import com.google.android.gms.internal.measurement.B1_2;

import coroutine2.SuspendLambda;

import coroutines.Builders;
import coroutines.CoroutineScope;
import coroutines.context.Continuation;

import functions.Function2;

import net.ralterex.medad.course_management.usersManagement.ManageUsersFragment;

// Launches the fragment's five collectors in the received scope.
public final class LifecycleUsersCollector extends SuspendLambda implements Function2 {

    /**
     * Set only in create, from the value passed to invoke; invokeSuspend casts it to
     * CoroutineScope before launching.
     */
    public Object scope;
    public final ManageUsersFragment fragment;

    public LifecycleUsersCollector(ManageUsersFragment _f, Continuation continuation) {
        super(2, continuation);
        this.fragment = _f;
    }

    /**
     * Builds a new instance for every run, so the stored scope is never shared between runs.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        LifecycleUsersCollector collector = new LifecycleUsersCollector(this.fragment, continuation);
        collector.scope = value;
        return collector;
    }

    /**
     * invokeSuspend here always returns Unit, so its result is dropped and Unit is returned
     * directly.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        LifecycleUsersCollector collector = (LifecycleUsersCollector) this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);

        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        B1_2.X(obj);

        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        final ManageUsersFragment fragment = this.fragment;

        // Each collector is its own child job in the same scope. One that suspends forever does
        // not hold up the others. Their order is only the order in which they are launched.
        Builders.launch(coroutineScope, null, null, new LoadUsersCoroutine(fragment, null), 3);

        Builders.launch(coroutineScope, null, null, new ObserveUsersCoroutine(fragment, null), 3);

        Builders.launch(coroutineScope, null, null, new LoadUsersCoroutine2(fragment, null), 3);

        Builders.launch(coroutineScope, null, null, new ManageUsersFirstLoadCoroutine(fragment, null), 3);

        Builders.launch(coroutineScope, null, null, new ManageUsersSecondLoadCoroutine(fragment, null), 3);

        return Unit.INSTANCE;

    }

}
