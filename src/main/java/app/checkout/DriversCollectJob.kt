package app.checkout

/**
 * Collects the view model's state into CheckoutStateHandler with argument 0 until cancelled.
 */
class DriversCollectJob(private val fragment: CheckoutFragment) {

    suspend operator fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.state.collect(CheckoutStateHandler(fragment, 0))
    }
}
