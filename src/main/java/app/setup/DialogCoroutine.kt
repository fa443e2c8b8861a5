package app.setup

import androidx.lifecycle.viewModelScope
import app.model.AppVersionStatus
import dialogs.ApiCallHelper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import net.ralterex.medad.main.MainActivity

/**
 * Offers the app update [error] describes; skipping it stores its version through LoadCoroutine.
 */
suspend fun DialogCoroutine(activity: MainActivity, error: AppVersionStatus) {
    val mainActivity = activity
    val viewModel = mainActivity.h0.value as MainViewModel
    // The skipped version is read from the view model's flow before the dialog is considered.
    val value = viewModel.stateFlow.first() as String?
    val entry = error
    val onSkip = { viewModel.viewModelScope.launch { LoadCoroutine(viewModel, entry.latestVersionName) }; Unit }
    // A forced update always shows the dialog; otherwise it is shown only when the latest version
    // differs from the one the user skipped.
    if (entry.isForceUpdate) {
        ApiCallHelper.showForceUpdate(mainActivity, entry, onSkip).setOnCancelListener(MainActivityCancelListener(mainActivity, 1))
    } else if (entry.latestVersionName != value) ApiCallHelper.showForceUpdate(mainActivity, entry, onSkip).setOnCancelListener(MainActivityCancelListener(mainActivity, 1))
}
