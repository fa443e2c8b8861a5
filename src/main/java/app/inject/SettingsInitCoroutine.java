package app.inject;

import B7.Unit;

import F7.Continuation;

import G7.CoroutineSingletons;

import H7.SuspendLambda;

import P7.Function2;

import a8.CoroutineScope;

import com.google.android.gms.internal.measurement.B1_2;

import net.ralterex.medad.settings.SettingsFragment;

/** Launches the settings screen's three collectors in the receiving scope. */
public final class SettingsInitCoroutine extends SuspendLambda implements Function2 {
    public Object scope;
    public final SettingsFragment fragment;

    public SettingsInitCoroutine(SettingsFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SettingsInitCoroutine coroutine = new SettingsInitCoroutine(fragment, continuation);
        coroutine.scope = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        // The result of invokeSuspend is ignored and Unit is always returned. This is correct only
        // because the body never suspends; it only launches children.
        SettingsInitCoroutine coroutine = (SettingsInitCoroutine) create((CoroutineScope) receiver, (Continuation) completion);
        Unit unit = Unit.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        B1_2.X(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        SettingsFragment fragment;
        // The three launches are independent children of the receiving scope, so cancelling that
        // scope stops all of them. The final argument 3 leaves the context and start arguments at
        // their defaults.
        a8.z_2.t(coroutineScope, null, null, new LanguageCollector(fragment = this.fragment, null), 3);
        a8.z_2.t(coroutineScope, null, null, new ThemeCollector(fragment, null), 3);
        a8.z_2.t(coroutineScope, null, null, new PreferencesCollector(fragment, null), 3);
        return Unit.a;
    }
}
