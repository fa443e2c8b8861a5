/*
 * On each slider value change, starts a coroutine in the fragment's lifecycle scope that runs
 * PageLoadCoroutine with the state flow and the new value.
 */
package app.ui.screens;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.slider.Slider;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SliderChangeListener3 implements Slider.OnChangeListener {
    public final ListFragment fragment;
    public final MutableStateFlow collector;

    public SliderChangeListener3(ListFragment fragment, MutableStateFlow mutableStateFlow) {
        this.fragment = fragment;
        this.collector = mutableStateFlow;
    }


    @Override
    public final void onValueChange(Slider slider, float f, boolean fromUser) {
        CoroutineScope coroutineScope = LifecycleOwnerKt.getLifecycleScope(this.fragment);
        // fromUser is not checked, so changes made from code also launch. The float is truncated
        // toward zero, so 2.9 passes 2, and each change launches its own coroutine.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, c) -> PageLoadCoroutineKt.PageLoadCoroutine(this.collector, (int) f, c));
    }

}
