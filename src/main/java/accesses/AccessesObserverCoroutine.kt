package accesses

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.base.ErrorState
import app.base.LoadingState
import app.base.MessageType
import app.base.SuccessState
import app.common.AppUtils
import app.common.ViewUtils
import app.result.ShowErrorSnack
import course.accessesmanagement.ui.ShowForceUpdateDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.ralterex.medad.R
import net.ralterex.medad.course_management.accessesManagement.ManageAccessesFragment

/**
 * Collects the access-plans screen's state while it is started: the plan list (shimmer while
 * loading, the message panel when empty or failed) and the one-off events (error snack, the
 * force-update confirmation, which saves the open form again with force).
 */
class AccessesObserverCoroutine(val fragment: ManageAccessesFragment, val completion: Any?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { fragment.accessesViewModel.accessPlansState.collect { render(it) } }
            launch { fragment.accessesViewModel.events.collect { onEvent(it) } }
        }
    }

    private fun render(state: Any?) {
        val binding = fragment.binding
        when (state) {
            is LoadingState -> {
                binding.header.root.isVisible = false
                binding.listView.isVisible = true
                binding.listView.adapter = fragment.placeholderAdapter
            }
            is SuccessState<*> -> {
                val plans = state.data as? List<*> ?: emptyList<Any>()
                binding.listView.adapter = fragment.accessAdapter
                binding.listView.isVisible = plans.isNotEmpty()
                binding.header.root.isVisible = plans.isEmpty()
                binding.header.messageText.text = fragment.getString(R.string.message_no_plans_found)
                @Suppress("UNCHECKED_CAST")
                fragment.accessAdapter?.submitList(plans as List<Any>)
            }
            is ErrorState -> {
                binding.listView.isVisible = false
                binding.header.root.isVisible = true
                binding.header.messageText.text = state.error.message
            }
            else -> Unit
        }
    }

    private fun onEvent(event: Any?) {
        when (event) {
            is ShowErrorSnack -> ViewUtils.showSnackbar(fragment.binding.root, MessageType.ERROR, event.message, null)
            is ShowForceUpdateDialog -> AppUtils.showConfirmDialog(
                fragment.requireContext(),
                fragment.getString(R.string.title_force_update_dialog),
                fragment.getString(R.string.message_force_update_required_dialog),
                fragment.getString(R.string.confirm),
            ) { fragment.formBinding?.let { fragment.saveAccess(it, event.accessPlanId, true) } }
        }
    }
}
