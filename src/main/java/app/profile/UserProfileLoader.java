package app.profile;

import kotlinx.Unit;

import coroutine2.SuspendLambda;

import functions.Function2;

import coroutines.CoroutineScope;

import coroutines.Builders;

import com.google.android.gms.internal.measurement.ResultUtil;

import coroutine.Continuation;

import app.coroutine.suspend.CoroutineSingletons;

import net.ralterex.medad.my_danees.user_profile.UserProfileFragment;

/**
 * Coroutine body that starts the fragment's four collectors as siblings in one scope.
 */
public final class UserProfileLoader extends SuspendLambda implements Function2 {
    public Object scope;

    public final UserProfileFragment fragment;

    public UserProfileLoader(UserProfileFragment userProfileFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = userProfileFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance per run keeps the scope from leaking between runs.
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
        // Rethrows a failure result before launching anything.
        ResultUtil.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        final UserProfileFragment userProfileFragment = this.fragment;
        // The four launches run concurrently; their order only fixes start order, not completion
        // order, and an exception in one cancels the whole scope.
        Builders.launch(coroutineScope, null, null, new ProfileStateLoader(userProfileFragment, null), 3);
        Builders.launch(coroutineScope, null, null, new ProfileErrorLoader(userProfileFragment, null), 3);
        Builders.launch(coroutineScope, null, null, new PhotoPickLoader(userProfileFragment, null), 3);
        Builders.launch(coroutineScope, null, null, new ProgressLoader(userProfileFragment, null), 3);
        return Unit.INSTANCE;
    }
}
