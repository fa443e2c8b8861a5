package app.profile

/**
 * Runs the repository request for a single device.
 */
class FetchDeviceByIdCoroutine(
    val viewModel: DevicesViewModel,
    val deviceId: Int
) {
    /**
     * The id is passed to the repository unchanged, with no check of its range.
     */
    suspend operator fun invoke(): Any? =
        viewModel.deviceUseCase.repository.getDeviceById(deviceId)
}
