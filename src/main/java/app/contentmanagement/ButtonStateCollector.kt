/*
 * Drives a detail panel's button and error label from a flow of AppBaseModel states, closing the
 * ActionHandler once an action succeeds. Each emitted value switches the MaterialButton's loading
 * indicator through ViewUtils.setButtonLoading and shows or hides titleText. The private
 * Any.visibility extension at the end lets that code read and set visibility on the binding's
 * titleText field.
 */
package app.contentmanagement

import android.view.View
import android.widget.TextView
import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.SuccessState
import app.common.ViewUtils
import app.download.DetailPanelBinding
import app.ui.adapter2.ActionHandler
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.flow.FlowCollector

/**
 * kind selects one of two branches: 0 or any other value.
 */
class ButtonStateCollector(
    private val binding: DetailPanelBinding,
    private val dialog: ActionHandler,
    private val kind: Int
) : FlowCollector<AppBaseModel> {

    /**
     * Called once for each value the upstream flow emits. LoadingState and EmptyState are matched
     * by equality, SuccessState and ErrorState by type. Any other AppBaseModel value matches no
     * branch and leaves the views unchanged.
     */
    override suspend fun emit(value: AppBaseModel) {
        when (kind) {
            0 -> {
                // Throws ClassCastException if tertiaryView is not a MaterialButton.
                val btn = binding.tertiaryView as MaterialButton
                when (value) {
                    is SuccessState -> {
                        ViewUtils.setButtonLoading(btn = btn, isLoading = false)
                        // The spinner is cleared before the dialog is dismissed, so the button is
                        // left in its normal state.
                        dialog.dismiss()
                    }

                    is ErrorState -> {
                        // The label stays visible until a later LoadingState or EmptyState hides
                        // it again.
                        binding.titleText.visibility = View.VISIBLE
                        (binding.titleText as TextView).text = value.error.errorMessage
                        ViewUtils.setButtonLoading(btn = btn, isLoading = false)
                    }

                    LoadingState -> {
                        // Hiding the label here clears any message left from an earlier error
                        // while the new request runs.
                        binding.titleText.visibility = View.GONE
                        ViewUtils.setButtonLoading(btn = btn, isLoading = true)
                    }

                    EmptyState -> {
                        binding.titleText.visibility = View.GONE
                        ViewUtils.setButtonLoading(btn = btn, isLoading = false)
                    }
                }
            }

            else -> {
                // Every kind other than 0 comes here, for example 1 or -1.
                val btn = binding.tertiaryView as MaterialButton
                when (value) {
                    is SuccessState -> {
                        ViewUtils.setButtonLoading(btn = btn, isLoading = false)
                        dialog.dismiss()
                    }

                    is ErrorState -> {
                        binding.titleText.visibility = View.VISIBLE
                        (binding.titleText as TextView).text = value.error.errorMessage
                        ViewUtils.setButtonLoading(btn = btn, isLoading = false)
                    }

                    LoadingState -> {
                        binding.titleText.visibility = View.GONE
                        ViewUtils.setButtonLoading(btn = btn, isLoading = true)
                    }

                    EmptyState -> {
                        binding.titleText.visibility = View.GONE
                        ViewUtils.setButtonLoading(btn = btn, isLoading = false)
                    }
                }
            }

        }

    }


}

/** DetailPanelBinding keeps its views in Object fields; the error label is a View. */
private var Any.visibility: Int
    get() = (this as View).visibility
    set(value) {
        (this as View).visibility = value
    }
