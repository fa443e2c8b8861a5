/*
 * Coroutine body that, given a scope, launches five children built from the fragment and returns
 * without waiting for any of them. create stores the scope in a fresh instance, and invoke runs
 * invokeSuspend on that instance with Unit.
 */
package app.usermanagement;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import net.ralterex.medad.course_management.usersManagement.ManageUsersFragment;

// Launches the fragment's five collectors in the received scope.
public final class LifecycleUsersCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set only by create and cast to CoroutineScope in invokeSuspend.
     */
    public Object scope;
    public final ManageUsersFragment fragment;

    public LifecycleUsersCollector(ManageUsersFragment _f, Continuation continuation) {
        super(2, continuation);
        this.fragment = _f;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        LifecycleUsersCollector collector = new LifecycleUsersCollector(this.fragment, continuation);
        collector.scope = value;
        return collector;
    }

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
        // A failed result is rethrown before anything is launched.
        ResultKt.throwOnFailure(obj);

        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        final ManageUsersFragment fragment = this.fragment;

        // The order here fixes only the order in which the children are started with the default
        // start mode; each runs on its own, and none waits for another.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadUsersCoroutine(fragment, null));

        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveUsersCoroutine(fragment, null));

        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadUsersCoroutine2(fragment, null));

        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ManageUsersFirstLoadCoroutine(fragment, null));

        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ManageUsersSecondLoadCoroutine(fragment, null));

        return Unit.INSTANCE;

    }

}
