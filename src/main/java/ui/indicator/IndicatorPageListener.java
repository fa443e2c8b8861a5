package ui.indicator;

import me.relex.circleindicator.CircleIndicator;

import pager.PageChangeListener;

// Page listener whose callbacks do nothing.
public final class IndicatorPageListener implements PageChangeListener {

    /**
     * The indicator argument is neither stored nor used.
     */
    public IndicatorPageListener(CircleIndicator circleIndicator) {
    }

    @Override
    public final void onPageSelected(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f) {
    }

}
