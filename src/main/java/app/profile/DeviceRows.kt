/*
 * Fills a row of the other signed-in devices and handles its sign-out button, which asks for
 * confirmation before revoking that device's token and reloading the list.
 */
@file:JvmName("DeviceRowsKt")

package app.profile

import app.common.AppUtils
import app.model.TokenInfo
import net.ralterex.medad.R
import net.ralterex.medad.my_danees.user_profile.ActiveDevicesFragment

/** Shows [item] in a row of the other signed-in devices: its name and when it was last used. */
fun bindDevice(holder: ActionViewHolder, item: TokenInfo) {
    val binding = holder.binding
    val context = binding.card.context
    // An empty device name falls back to the token's name; confirmRevoke uses the same fallback
    // for its message.
    binding.caption.text = item.device.name.ifEmpty { item.name }
    binding.subtitle.text = context.getString(R.string.device_last_used, item.lastUsed)
}

/**
 * A device row's sign-out button (CaseDispatcher kind 21): after the user confirms, that device's
 * token is revoked (DELETE auth/tokens/revoke/{id}) and the list loaded again.
 */
fun confirmRevoke(fragment: ActiveDevicesFragment, item: TokenInfo) {
    val name = item.device.name.ifEmpty { item.name }
    AppUtils.showConfirmDialog(
        fragment.requireContext(),
        fragment.getString(R.string.device_revoke_title),
        fragment.getString(R.string.device_revoke_message, name),
        fragment.getString(R.string.device_revoke),
    ) {
        val viewModel = fragment.viewModel
        // Revokes the token and, only if that succeeds, calls load() again to refresh the list; a
        // failure goes to handleDevicesResult instead.
        viewModel.load(null, FetchDeviceByIdCoroutine(viewModel, item.id.toInt()), { viewModel.load() })
    }
}
