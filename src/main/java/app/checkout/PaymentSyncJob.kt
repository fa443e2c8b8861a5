package app.checkout

/**
 * Collects the view model's eventStore into CheckoutStateHandler with argument 2 until cancelled.
 */
class PaymentSyncJob(private val fragment: CheckoutFragment) {

    suspend operator fun invoke() {
        fragment
            .viewModel
            .eventStore
            .collect(CheckoutStateHandler(fragment, 2))
    }
}
