/*
 * Two-argument suspend lambda whose first argument is cast to Unit. Each run calls the view
 * model's load, which starts a new device load, and then completes without suspending.
 */
package app.profile;

import kotlinx.Unit;

import coroutine2.SuspendLambda;

import functions.Function2;

import coroutine.Continuation;

import app.coroutine.suspend.CoroutineSingletons;

import com.google.android.gms.internal.measurement.ResultUtil;

public final class ReloadRefresh extends SuspendLambda implements Function2 {

    public final DevicesViewModel viewModel;

    public ReloadRefresh(DevicesViewModel devicesViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = devicesViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The Unit argument is dropped; only the view model is carried into the copy.
        return new ReloadRefresh(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReloadRefresh) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtil.throwOnFailure(obj);
        this.viewModel.load();
        return Unit.INSTANCE;
    }
}
