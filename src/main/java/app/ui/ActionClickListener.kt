/*
 * Performs one of fifteen click actions, chosen by clickType, and casts the untyped fragment,
 * item1 and item2 to whatever that action needs. A listener therefore only works when it was built
 * with the types its branch expects, and a mismatch throws a ClassCastException only when the view
 * is clicked. The actions pass a picked value to a callback, save or validate form input, write
 * picked times into button labels, open image options, toggle fullscreen, build a join dialog, or
 * start view-model work. Nothing is kept between clicks.
 */
package app.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.model.Chapter
import app.model.AccessPlan
import app.model.Course
import app.model.ImageAvatar
import app.model.Instructor
import app.model.NextContent
import app.download.DetailPanelBinding
import app.binding.ButtonPairBinding
import app.binding.FormBinding2
import app.binding.InputButtonBinding
import app.binding.PlayerListBinding
import app.binding.StateBinding
import app.privono.PrivoNoActionHandler
import app.privono.PrivoNoCallback
import app.privono.ItemPosition
import app.actions.ImageOptionsAction
import app.player.controls.FullscreenHost
import app.usermanagement.UserEditDialogAction
import app.useredit.UserEditSelection
import app.courses.LoadContentSuspend
import app.courses.OpenCourseContentSuspend
import app.core.launchLoading
import app.profile.UpdateFieldCoroutine
import app.common.AppUtils
import app.base.DownloadOption
import app.base.RoomActionItem
import app.selection.SelectionCallback
import app.state.ObservableValue
import app.format.formatTimeUnit
import app.dialog.ActionHandler
import app.join.JoinCourseClickListener
import app.util.ViewLookup
import app.ui.adapter.MixedListAdapter
import app.playback.PlaybackDialogHolder
import ir.erfandm.persiandatepicker.timepicker.MaterialTimePicker
import net.ralterex.medad.course_management.accessesManagement.ManageAccessesFragment
import net.ralterex.medad.course_management.contentsManagement.ManageContentsFragment
import net.ralterex.medad.course_management.contentsManagement.assignmentConetntManagement.ManageContentAssignmentFragment
import net.ralterex.medad.course_management.contentsManagement.onlineContentManagement.ManageContentCollectiveOnlineFragment
import net.ralterex.medad.course_management.contentsManagement.onlineContentManagement.ManageContentOnlineFragment
import net.ralterex.medad.course_management.privoNo.PrivoNoFragment
import net.ralterex.medad.courses.CoursesFragment
import net.ralterex.medad.lib_player.ui.SHPlayerView
import net.ralterex.medad.my_danees.user_profile.UserProfileFragment
import net.ralterex.medad.rooms.RoomsHomeFragment

// clickType selects which of the actions below this listener performs.
class ActionClickListener(
    val fragment: Any?,
    val item1: Any?,
    val item2: Any?,
    val clickType: Int
) : View.OnClickListener {
    /**
     * The clicked view v is only read by branch 9, which forces it non-null; every other branch
     * ignores it.
     */
    override fun onClick(v: View?) {
        when (clickType) {
            // The picked option's value reaches the callback first, and only then is the bottom
            // sheet held by item2 dismissed.
            0 -> {
                (fragment as SelectionCallback).onSelected((item1 as DownloadOption).value)
                ((item2 as PlaybackDialogHolder).dialog as BottomSheetDialog).dismiss()

            }
            // Same as branch 0, but the value comes from a RoomActionItem.
            1 -> {
                (fragment as SelectionCallback).onSelected((item1 as RoomActionItem).value)
                ((item2 as PlaybackDialogHolder).dialog as BottomSheetDialog).dismiss()

            }
            // The dialog and selection are handed to the action object, which decides what to do
            // with them.
            2 -> {
                (fragment as UserEditDialogAction).invoke(item1 as BottomSheetDialog, item2 as UserEditSelection)
            }
            // Only the id of the AccessPlan is passed on, together with the form binding and a
            // fixed false.
            3 -> {
                (fragment as ManageAccessesFragment).saveAccess(item1 as FormBinding2, (item2 as AccessPlan).id, false)
            }
            // Reads the title and details from the two text fields, then either flags the title
            // field or sends the update.
            4 -> {
                val vb = fragment as DetailPanelBinding
                val chapterTitle = (vb.thumbnailView as TextInputEditText).text.toString()
                val chapterDetails = (vb.detailText as TextInputEditText).text.toString()
                val contentsFragment = item1 as ManageContentsFragment
                // Only a truly empty title fails here; a title of just spaces is not empty and
                // gets saved.
                if (chapterTitle.isEmpty()) {
                    (vb.chip as TextInputLayout).error = contentsFragment.getString(2132017673)
                } else {
                    (vb.chip as TextInputLayout).error = null
                    // The id is the current value of the selected-chapter holder. When it is null,
                    // nothing is updated and no error is shown, though the old error has already
                    // been cleared.
                    val courseId = (contentsFragment.chapterViewModel.selectedChapterHolder.state as ObservableValue).current() as String?
                    if (courseId != null) {
                        contentsFragment.contentViewModel.updateChapter(
                            courseId, (item2 as Chapter).id, chapterTitle, chapterDetails
                        )
                    }
                }
            }
            // The button text becomes two labelled parts: the string in item1, then the picker's
            // hour and minute, each passed through formatTimeUnit and joined by a colon.
            5 -> {
                val vb = fragment as ManageContentAssignmentFragment
                (vb.binding!! as InputButtonBinding).actionButton.text =
                    "${vb.getString(2132017506)}: ${(item1 as String)} - " +
                            "${vb.getString(2132018492)}: " +
                            "${(item2 as MaterialTimePicker).hour.formatTimeUnit()}" +
                            ":${(item2).minute.formatTimeUnit()}"
            }
            // Both pickers' times go into one label: item1's time, then item2's time, separated by
            // "  -  ".
            6 -> {
                val vb = fragment as ManageContentCollectiveOnlineFragment
                (vb.binding!! as ButtonPairBinding).secondaryButton.text =
                    "${vb.getString(2132018394)}: ${(item1 as MaterialTimePicker).hour.formatTimeUnit()}" +
                            ":${(item1).minute.formatTimeUnit()}  -  " +
                            "${vb.getString(2132018392)}: " +
                            "${(item2 as MaterialTimePicker).hour.formatTimeUnit()}" +
                            ":${(item2).minute.formatTimeUnit()}"
            }
            // Unlike branches 5 and 6, both picked times are also stored in the view model as
            // (hour, minute) pairs. They are kept as numbers, not only as button text.
            7 -> {
                val vb = fragment as ManageContentOnlineFragment
                vb.viewModel.firstItem.value =
                    Pair((item1 as MaterialTimePicker).hour, item1.minute)
                vb.viewModel.secondItem.value =
                    Pair((item2 as MaterialTimePicker).hour, item2.minute)
                (vb.binding!! as PlayerListBinding).thirdButton.text =
                    "${vb.getString(2132018369)}: ${(item1).hour.formatTimeUnit()}" +
                            ":${item1.minute.formatTimeUnit()}  -  " +
                            "${vb.getString(2132018362)}: " +
                            "${(item2).hour.formatTimeUnit()}" +
                            ":${item2.minute.formatTimeUnit()}"
            }
            // An existing image counts only when the avatar is an ImageAvatar; a null instructor
            // gives false.
            8 -> {
                val instructor = item1 as Instructor?
                val hasExistingImage = instructor?.avatar is ImageAvatar
                val vb = fragment as PrivoNoFragment

                // The first argument is true when the instructor already has an image or a bitmap
                // was already picked in the fragment.
                vb.showImageOptions(
                    hasExistingImage || vb.selectedBitmap != null,
                    PrivoNoCallback(vb, 3),
                    ImageOptionsAction(instructor, vb, item2 as StateBinding, 7)
                )
            }
            // The item's position is read at click time and passed to the adapter's dependency
            // with the instructor and the clicked view.
            9 -> {
                ((fragment as MixedListAdapter)
                    .dependency as PrivoNoActionHandler)
                    .handleClick(item1 as Instructor?,
                        (item2 as ItemPosition).position(), v!!)
            }
            10 -> {
                val player = fragment as SHPlayerView
                val icon = item1 as ImageView
                val host = item2 as FullscreenHost
                // The toggle runs as a coroutine in the player's own scope, so onClick returns
                // without waiting for it.
                player.coroutineScope.launch {
                    player.toggleFullscreen(icon, host)
                }
            }
            // The current dialog is dismissed before the join-confirmation dialog is built.
            11 -> {
                (fragment as ActionHandler).dismiss()
                val vb = item1 as CoursesFragment
                val dialogView = vb.layoutInflater.inflate(2131558618, null, false)
                // missingId always holds the id currently being looked up. If any lookup returns
                // null, the code falls through to the throw with the first missing id.
                var missingId = 2131362553
                val joinButton = ViewLookup.findChildView(2131362553, dialogView) as MaterialButton?
                if (joinButton != null) {
                    missingId = 2131362554
                    val cancelButton = ViewLookup.findChildView(2131362554, dialogView) as MaterialButton?
                    if (cancelButton != null) {
                        missingId = 2131362555
                        val checkBox = ViewLookup.findChildView(2131362555, dialogView) as MaterialCheckBox?
                        if (checkBox != null) {
                            // Reached only when all three views exist.
                            val dialogBinding = DialogJoinConfirmBinding(dialogView as LinearLayout, joinButton, cancelButton, checkBox)
                            val dialog = AppUtils.showBindingDialog(vb.requireContext(), dialogBinding, takeWidth = true)

                            // Cancel just closes the dialog; the join button gets its own listener
                            // that also receives the dialog, so it can close it too.
                            cancelButton.setOnClickListener { dialog.dismiss() }

                            joinButton.setOnClickListener(
                                JoinCourseClickListener(
                                    dialogBinding,
                                    vb,
                                    item2 as Course,
                                    dialog, 2
                                )
                            )
                            // Returning here skips the throw, which is reached only when a view is
                            // missing.
                            return
                        }
                    }
                }
                val resourceName = dialogView.resources.getResourceName(missingId)
                // A missing view means the inflated layout does not match the expected ids; the
                // error names the resource of the id that failed.
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // Nothing happens when the next content has no id.
            12 -> {
                val lunchedContent = (fragment as NextContent).contentId
                lunchedContent?.let {
                    val viewModel = (item1 as CoursesFragment).viewModel
                    val courseId = item2 as String
                    // Otherwise the load and open steps for this course and content are handed to
                    // launchCollect, together with the view model's event stream.
                    viewModel.launchCollect(
                        events = viewModel.mutableEvents,
                        loadSuspend = LoadContentSuspend(
                            viewModel,
                            courseId,
                            lunchedContent,
                            null
                        ),
                        openSuspend = OpenCourseContentSuspend(
                            viewModel,
                            courseId, lunchedContent,
                            null
                        )
                    )
                }
            }
            13 -> {
                val vb = (fragment as UserProfileFragment).viewModel
                // The phone values sit in Ref.ObjectRef holders, so they are read at click time,
                // not when the listener was built. A null or non-String element throws.
                val phoneCC = (item1 as Ref.ObjectRef<*>).element as String
                val phoneNumber = (item2 as Ref.ObjectRef<*>).element as String
                // The update runs through launchLoading, with refreshState as the state passed
                // along.
                vb.launchLoading(
                    coroutine = UpdateFieldCoroutine(
                        vb,
                        phoneCC,
                        phoneNumber,
                        null
                    ),
                    state = vb.refreshState
                )
            }
            else -> {
                // Any clickType outside 0 to 13 lands here.
                val vb = fragment as NameViews
                val room = (vb.first as TextInputEditText).text.toString()
                val roomsFragment = item1 as RoomsHomeFragment

                // A non-empty name renames the room whose id is in item2. An empty name only sets
                // an error on the second view and renames nothing.
                if (room.isNotEmpty()) {
                    roomsFragment.viewModel.updateRoomTitle(

                        (item2 as String), room
                    )
                } else {
                    (vb.second as TextInputLayout).error = roomsFragment.getString(2132017645)
                }
            }
        }
    }
}
