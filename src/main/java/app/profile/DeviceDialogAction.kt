package app.profile

import app.common.AppUtils
import net.ralterex.medad.my_danees.user_profile.ActiveDevicesFragment

internal class DeviceDialogAction(
    private val fragment: ActiveDevicesFragment,
    private val kind: Int
) : () -> Unit {
    /**
     * Kind 0 shows a confirmation dialog, and any other kind signs the other devices out.
     */
    override fun invoke() {
        when (kind) {
            // Ask for confirmation first; the confirmed action is kind 1
            0 -> AppUtils.showConfirmDialog(
                fragment.requireContext(),
                fragment.getString(2132017962),
                fragment.getString(2132017961),
                fragment.getString(2132017960),
                DeviceDialogAction(fragment, 1)
            )

            else -> {
                // Looked up at invoke time, so the fragment must still be attached.
                val viewModel = fragment.viewModel
                // Signs the other devices out, then reloads the device list.
                viewModel.load(
                    null,
                    RevokeOtherDevicesCoroutine(viewModel),
                    { viewModel.load() }
                )
            }
        }
    }
}
