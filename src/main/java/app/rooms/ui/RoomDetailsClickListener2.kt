/*
 * One listener class serves four click targets on the room details screen, and the index picks the
 * behavior. Index 0 calls the activity's o().d(). Index 1 copies a share link for the selected
 * session. Index 2 reloads data through the view model. Any other index opens the wallet screen.
 */
package app.rooms.ui

import clipboard.ClipboardUtils
import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import app.common.AppUtils
import app.base.LoadingState
import kotlinx.coroutines.launch
import net.ralterex.medad.my_danees.wallet.WalletContainerActivity
import net.ralterex.medad.rooms.entry.RoomDetailsContainerActivity
import usecases.ViewModelUseCase
import viewmodel.ViewModelCollector

class RoomDetailsClickListener2(
    private val activity: RoomDetailsContainerActivity,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> activity.o().d()
            1 -> {
                // The selected session value is cast to String?. When it is null nothing is
                // copied, and a non-String value would throw.
                val uniqueCode = activity.getViewModel().selectedSessionFlow.flow.value as String?
                if (uniqueCode != null) {
                    // The code is appended to the link as the id query parameter without encoding.
                    val link = "https://app.example/sessions?id=$uniqueCode"
                    val string = activity.getString(2132018261)
                    ClipboardUtils.copyText(
                        activity,
                        link,
                        string
                    )
                }
            }
            2 -> {
                val viewModel = activity.getViewModel()
                viewModel.viewModelScope.launch {
                    // Because the work runs in viewModelScope, it outlives the click and is
                    // cancelled when the view model is cleared. refreshState stays Loading until
                    // collector mode 21 handles what use case 5 emits.
                    viewModel.refreshState.value = LoadingState
                    viewModel.buildUseCaseFlow(ViewModelUseCase(5, viewModel)).collect(ViewModelCollector(21, viewModel))
                }
            }
            else -> {
                // Reading the lateinit navigator fails fast when it was never injected.
                activity.walletNavigator
                AppUtils.startActivityWithLocaleAnimation(
                    activity,
                    Intent(activity, WalletContainerActivity::class.java)
                )
            }
        }
    }
}
