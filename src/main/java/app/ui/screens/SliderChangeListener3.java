package app.ui.screens;

import androidx.lifecycle.X_2;

import coroutines.Builders;
import coroutines.CoroutineScope;

import flows.MutableStateFlow;

import sliders.AbstractSlider;
import sliders.ValueChangeListener;

public final class SliderChangeListener3 implements ValueChangeListener {
    public final ListFragment fragment;
    public final MutableStateFlow collector;

    public SliderChangeListener3(ListFragment fragment, MutableStateFlow mutableStateFlow) {
        this.fragment = fragment;
        this.collector = mutableStateFlow;
    }


    /**
     * The slider value is truncated toward zero, so 2.9 is passed as 2. Each change launches a
     * separate coroutine in the scope obtained for the fragment.
     */
    @Override
    public final void onValueChange(AbstractSlider slider, float f) {
        CoroutineScope coroutineScope = X_2.f(this.fragment);
        Builders.launch(coroutineScope, null, null, new PageLoadCoroutine(this.collector, (int) f, null), 3);
    }

}
