package app.profile

/**
 * Loads the active devices from the repository.
 */
class FetchDevicesCoroutine(
    val viewModel: DevicesViewModel
) {
    /**
     * The result is returned untyped and is interpreted by the caller.
     */
    suspend operator fun invoke(): Any? =
        viewModel.devicesUseCase.repository.getActiveDevices()
}
