package app.ui.screens

/** The cloud-plan dialog's label collector under the name StartLoadCoroutine builds it by. */
typealias SliderStateCollector = CountLabelUpdater
