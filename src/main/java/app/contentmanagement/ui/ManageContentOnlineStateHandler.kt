/*
 * Turns each value emitted by the fragment's view model flows into changes on the fragment's
 * views. One class serves all six flows: the kind given at construction picks the branch in emit,
 * and the value is cast to that branch's type. The chapter-list branch can write a prepended
 * chapter back into the view model's chapters state. The selected-chapter branch reads the current
 * content state, so it only acts once that state is Success. Several branches cast the binding to
 * PlayerListBinding and read the navigation args' contentId.
 */
package app.contentmanagement.ui

import android.view.View
import android.widget.ArrayAdapter
import app.base.EmptyState
import app.base.SuccessState
import app.base.ErrorState
import app.base.LoadingState
import app.base.MessageType
import net.ralterex.medad.core_ui.model.UiState
import app.binding.PlayerListBinding
import app.common.setButtonLoading
import app.common.showSnackbar
import app.common.startShimmers
import app.common.stopShimmers
import app.contentmanagement.NavigateToCourseContents
import app.dates.format
import app.model.CourseChapter
import app.model.CourseOnlineContent
import app.result.AccessEvent
import app.result.ShowErrorSnack
import app.result.SnackKind
import kotlinx.coroutines.flow.FlowCollector
import net.ralterex.medad.course_management.R
import net.ralterex.medad.course_management.contentsManagement.onlineContentManagement.ManageContentOnlineFragment

 class ManageContentOnlineStateHandler(
    private val fragment: ManageContentOnlineFragment, private val kind: Int
) : FlowCollector<Any?> {

    /**
     * Kinds map as follows: 0 is events, 1 is content state, 2 is the attachment list, 3 is the
     * selected chapter id, 4 is button state, and anything else is visibility state. A value of
     * another type fails its cast with ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> handleEvent(value as AccessEvent)
            1 -> handleContentState(value as UiState<*>)
            2 -> fragment.attachmentsAdapter.submitList(value as List<AttachmentItem>).let {
                // The list is always submitted. The recycler is then shown only for a non-empty
                // list: three items make it VISIBLE, while zero items set it GONE so it takes no
                // space.
                fragment.requireBinding().manageContentAttachmentsRv.visibility =
                    if (value.isNotEmpty()) View.VISIBLE else View.GONE
            }

            3 -> handleSelectedChapter(value as Int?)
            4 -> handleButtonState(value as UiState<*>)
            else -> handleVisibilityState(value as UiState<*>)
        }
    }

    /**
     * NavigateToCourseContents navigates with its chapter id, or -1 when it has none.
     * ShowErrorSnack shows its message as an error snackbar, and any other event is ignored.
     */
    private fun handleEvent(it: AccessEvent) {
        when (it) {
            is NavigateToCourseContents -> fragment.navigateToDestination(
                ManageContentOnlineFragmentDirections.actionNavTutorToCourseContentsManagementFragment(
                    it.chapterId ?: -1
                ), popUpTo = 2131363390
            )

            is ShowErrorSnack -> fragment.binding.root
                .showSnackbar(MessageType.ERROR, it.message, null)

            else -> {}
        }
    }

    private fun handleVisibilityState(value: UiState<*>) {
        val binding = fragment.binding as PlayerListBinding
        // These three toggles run on every emission. The shimmer shows only for LoadingState and
        // the error body only for ErrorState. The scroll view shows for Success or whenever
        // contentId is null, so with no id the form stays visible even while loading.
        binding.shimmerView.visibility = if (value is LoadingState) View.VISIBLE else View.GONE
        binding.includedBody.root.visibility =
            if (value is ErrorState) View.VISIBLE else View.GONE
        binding.scrollView.visibility =
            if (value is UiState.Success<*> || fragment.args.contentId == null) View.VISIBLE else View.GONE
        when (value) {
            is LoadingState -> binding.shimmerView.startShimmers()

            is UiState.Success<*> -> {
                // Success here carries a single CourseOnlineContent, whose fields fill the title,
                // the switches and the date buttons.
                val data = value.data as CourseOnlineContent
                fragment.apply {
                    binding.shimmerView.stopShimmers()
                    binding.textInput.setText(data.title)
                    binding.firstSwitch.isChecked = data.requiresPreviousCompletion
                    val callbackData = data.contentable
                    // Dates are written only when both start and end are non-empty; otherwise both
                    // date buttons keep their previous text.
                    if (callbackData.startAt.isNotEmpty() && callbackData.endAt.isNotEmpty()) {
                        val date2 = requireContext().format(callbackData.startAt, SnackKind.FIRST)
                        binding.secondButton.text = date2
                        val date = getString(R.string.soon)
                        val endDate = requireContext().format(callbackData.endAt, SnackKind.FOURTH)
                        val sDate = getString(R.string.from)
                        val sDate2 = requireContext().format(callbackData.startAt, SnackKind.FOURTH)
                        // Joins two string resources with the start and end dates, both formatted
                        // in the FOURTH style. The second button shows the start alone in the
                        // FIRST style.
                        binding.thirdButton.text = "$date: $sDate2  -  $sDate: $endDate"
                    }
                    // Each switch mirrors one settings flag, and the pairing does not follow name
                    // order: fifthSwitch takes flagA and fourthSwitch takes flagB.
                    binding.fifthSwitch.isChecked = callbackData.settings.flagA
                    binding.thirdSwitch.isChecked = callbackData.settings.flagC
                    binding.secondSwitch.isChecked = callbackData.settings.flagD
                    binding.fourthSwitch.isChecked = callbackData.settings.flagB

                }
            }

            is ErrorState -> {
                binding.shimmerView.stopShimmers()
                binding.includedBody.messageText.text = ((value) as ErrorState).error.message

            }

            is EmptyState -> {
                binding.shimmerView.stopShimmers()
            }
        }
    }

    private fun handleButtonState(it: UiState<*>) {
        // The button gets its loading look only while the state is LoadingState; any other state
        // turns it off.
        fragment.requireBinding().createUpdateContentBtn.setButtonLoading(
            it is LoadingState, fragment.requireContext().getDrawable(R.drawable.dialog_button)
        )
    }

    private fun handleSelectedChapter(value: Int?) {
        // Nothing happens unless content state is Success and the id is non-null. The title is
        // looked up by id in that chapter list, and an unmatched id sets null text. Passing false
        // sets the text without running the dropdown filter.
        if (fragment.viewModel.contentState.value is UiState.Success<*>) value?.let {
            (fragment.binding as PlayerListBinding).dropdown.setText(
                ((fragment.viewModel.contentState.value as UiState.Success<*>).data as List<CourseChapter>).find { item ->
                    item.id == value
                }?.title, false
            )
        }
    }

    private fun handleContentState(value: UiState<*>) {
        val binding = fragment.binding as PlayerListBinding
        // On error the icon is shown. With a contentId the message goes to the inline error body;
        // without one the body is hidden and the message appears in a snackbar.
        if (value is ErrorState) {
            binding.iconView.visibility = View.VISIBLE
            binding.includedBody.root.visibility =
                if (fragment.args.contentId != null) View.VISIBLE else View.GONE
            if (fragment.args.contentId != null) {
                binding.includedBody.messageText.text = ((value) as ErrorState).error.message
            } else binding.root.showSnackbar(
                MessageType.ERROR, (value as ErrorState).error.message, null
            )
        } else {
            // Every non-error state hides the icon and error body, and only Success changes the
            // dropdown.
            binding.iconView.visibility = View.GONE
            binding.includedBody.root.visibility = View.GONE
            if (value is EmptyState) else if (value is LoadingState) else if (value is UiState.Success<*>) {
                val items = (value as UiState.Success<*>).data as List<CourseChapter>
                val firstItem = items.firstOrNull()
                // Prepend a chapter without id as the "new chapter" choice unless it is already there
                if (items.isEmpty() || firstItem?.id != null) {
                    val title = fragment.getString(R.string.new_chapter)
                    val newItem = CourseChapter(null, title)
                    fragment.viewModel.apply {
                        if (chapters.value is UiState.Success<*>) {
                            val data =
                                ((chapters.value as UiState.Success<*>).data as List<CourseChapter>).toMutableList().apply {
                                    add(
                                        0, newItem
                                    )
                                }
                            chapters.value = SuccessState(data)

                        }
                    }
                }
                // The dropdown lists the titles of the received items in their given order; the
                // chapters state written above does not feed this adapter.
                val adapter = ArrayAdapter(
                    fragment.requireContext(),
                    android.R.layout.simple_dropdown_item_1line,
                    items.map { it.title })
                binding.dropdown.setAdapter(adapter)
            } else {
                throw NoWhenBranchMatchedException()
            }
        }

    }

}
