package app.checkout

/**
 * Collects the view model's events into CheckoutStateHandler with argument 1 until cancelled.
 */
class OrderStatusJob(private val fragment: CheckoutFragment) {
    suspend operator fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.events.collect(CheckoutStateHandler(fragment, 1))
    }
}
