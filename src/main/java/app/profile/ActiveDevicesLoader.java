/*
 * Suspend lambda run with a coroutine scope as receiver. Its body starts two sibling coroutines
 * for the fragment, one running ObserveDevicesCoroutine and one CollectDevicesCoroutine, and then
 * returns at once. create copies the lambda with the scope, so each run gets its own receiver.
 */
package app.profile;

import kotlinx.Unit;

import coroutine2.SuspendLambda;

import functions.Function2;

import coroutines.CoroutineScope;

import coroutines.Builders;

import com.google.android.gms.internal.measurement.ResultUtil;

import coroutine.Continuation;

import app.coroutine.suspend.CoroutineSingletons;

import net.ralterex.medad.my_danees.user_profile.ActiveDevicesFragment;

public final class ActiveDevicesLoader extends SuspendLambda implements Function2 {
    public Object scope;

    public final ActiveDevicesFragment fragment;

    public ActiveDevicesLoader(ActiveDevicesFragment activeDevicesFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = activeDevicesFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ActiveDevicesLoader ActiveDevicesLoader = new ActiveDevicesLoader(this.fragment, continuation);
        ActiveDevicesLoader.scope = obj;
        return ActiveDevicesLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ActiveDevicesLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtil.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Copied into a local, so each child lambda holds the fragment itself and not this loader.
        final ActiveDevicesFragment activeDevicesFragment = this.fragment;
        Builders.launch(coroutineScope, null, null, (scope, continuation) -> new ObserveDevicesCoroutine(activeDevicesFragment).run((Continuation) continuation), 3);
        // Both children run in the same scope and neither is awaited, so the order of their work
        // is not fixed and neither holds up the other.
        Builders.launch(coroutineScope, null, null, (scope, continuation) -> new CollectDevicesCoroutine(activeDevicesFragment).run((Continuation) continuation), 3);
        return Unit.INSTANCE;
    }
}
