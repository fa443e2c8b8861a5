/*
 * Suspend lambda that takes a coroutine scope as its receiver. In one run it launches four sibling
 * coroutines for the fragment: the profile state, profile error, photo pick and progress loaders.
 * None of them is awaited, so the body returns Unit at once while the children keep running in
 * that scope.
 */
package app.profile;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import net.ralterex.medad.my_danees.user_profile.UserProfileFragment;

public final class UserProfileLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create from the receiver; invokeSuspend casts it to CoroutineScope, so it must be set
     * before the body runs.
     */
    public Object scope;

    public final UserProfileFragment fragment;

    /** For Kotlin callers, which run it through ProfileSheetKt's invoke(scope). */
    public UserProfileLoader(UserProfileFragment userProfileFragment) {
        this(userProfileFragment, null);
    }

    public UserProfileLoader(UserProfileFragment userProfileFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = userProfileFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a new instance with its own scope, keeping the stored fragment.
        UserProfileLoader UserProfileLoader = new UserProfileLoader(this.fragment, continuation);
        UserProfileLoader.scope = obj;
        return UserProfileLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UserProfileLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        final UserProfileFragment userProfileFragment = this.fragment;
        // Each launch uses the default context and start, so the children inherit the receiver
        // scope's context and are scheduled at once.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new ProfileStateLoader(userProfileFragment).invoke(s, c));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new ProfileErrorLoader(userProfileFragment).invoke(s, c));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new PhotoPickLoader(userProfileFragment).invoke(s, c));
        // The order of the launches sets only the order in which they are scheduled, not the order
        // in which they finish.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new ProgressLoader(userProfileFragment).invoke(s, c));
        return Unit.INSTANCE;
    }
}
