package app.ui.screens

/** The backup dialog's slider listener under the name ClickDispatcher builds it by. */
typealias SingleSliderChangeListener = SliderChangeListener3
