/*
 * Coroutine body that starts four collectors for a UserDetailsFragment in the scope it runs in:
 * InitialStateCollector, ActiveSessionsCollector, EditFormCollector and SubmitStateCollector, each
 * through MemberDetailsSupportKt.launchCollector. The scope arrives as the first argument. create
 * stores it on a fresh instance, and that instance runs invokeSuspend. invokeSuspend never returns
 * COROUTINE_SUSPENDED: it starts the four collectors and returns Unit at once.
 */
package app.usermanagement;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import net.ralterex.medad.course_management.usersManagement.UserDetailsFragment;

public final class UserDetailsLaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create. It is null on instances built by the constructors, so invokeSuspend must
     * run on the instance that create returns.
     */
    public Object scope;
    public final UserDetailsFragment fragment;

    /** The form UserDetailsCollector builds it in (no completion yet). */
    public UserDetailsLaunchCoroutine(UserDetailsFragment userDetailsFragment) {
        this(userDetailsFragment, null);
    }

    public UserDetailsLaunchCoroutine(UserDetailsFragment userDetailsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = userDetailsFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each run gets its own instance carrying its scope, while this instance stays unchanged
        // and can be invoked again.
        UserDetailsLaunchCoroutine userDetailsLaunchCoroutine = new UserDetailsLaunchCoroutine(this.fragment, continuation);
        userDetailsLaunchCoroutine.scope = value;
        return userDetailsLaunchCoroutine;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The first argument must be a CoroutineScope, because invokeSuspend starts the collectors
        // in it.
        UserDetailsLaunchCoroutine userDetailsLaunchCoroutine = (UserDetailsLaunchCoroutine) create((CoroutineScope) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // invoke ignores the result of invokeSuspend and always returns Unit.
        userDetailsLaunchCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows first if the coroutine was resumed with a failure, so no collector is started
        // in that case.
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        UserDetailsFragment userDetailsFragment = this.fragment;
        // The four collectors are started in this order, all in the same scope.
        MemberDetailsSupportKt.launchCollector(coroutineScope, new InitialStateCollector(userDetailsFragment));
        MemberDetailsSupportKt.launchCollector(coroutineScope, new ActiveSessionsCollector(userDetailsFragment));
        MemberDetailsSupportKt.launchCollector(coroutineScope, new EditFormCollector(userDetailsFragment));
        MemberDetailsSupportKt.launchCollector(coroutineScope, new SubmitStateCollector(userDetailsFragment));
        return Unit.INSTANCE;
    }
}
