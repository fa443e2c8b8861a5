/*
 * Routes clicks from many screens through one View.OnClickListener. An integer action code, fixed
 * at construction, picks a branch in onClick. Each branch casts target and payload to the types it
 * expects, so callers must pair the code with matching objects or the cast throws
 * ClassCastException. Many branches forward a model object to an adapter's or view holder's click
 * listener. Others open or dismiss dialogs, validate a form before asking a view model to create a
 * record, set up a time picker, or change list selection.
 */
package app.ui.management

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.download.DetailPanelBinding
import app.binding.FormBinding2
import app.contentmanagement.ContentsCallbackRouter
import app.contentmanagement.CurriculumAdapter
import app.contentmanagement.RemoveContentViewHolder
import app.courses.SimpleItemViewHolder
import app.databinding.BottomSheetDeleteConfirmationBinding
import app.databinding.BottomSheetNotificationActionBinding
import app.filters.FilterChip
import app.filters.SearchFieldAdapter
import app.instructors.InstructorViewHolder
import app.lesson.ui.ChapterViewHolder
import app.lesson.ui.CurriculumAdapter as LessonCurriculumAdapter
import app.model.AccessPlan
import app.model.Chapter
import app.model.Content
import app.model.Course
import app.model.CourseItem
import app.model.CourseUser
import app.model.Instructor
import app.model.Member
import app.model.Offer
import app.profile.ActionViewHolder
import app.sheets.BottomSheetHost
import app.adapter.OfferAdapter
import app.ui.adapter.TimePickedListener
import app.ui.adapter2.ListItem
import app.usermanagement.CourseUserViewHolder
import app.usermanagement.RemovableMemberViewHolder
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.OnBalloonClickListener
import com.skydoves.balloon.OnBalloonOverlayClickListener
import ir.erfandm.persiandatepicker.timepicker.i_2
import ir.erfandm.persiandatepicker.timepicker.k_2
import kotlinx.coroutines.launch
import net.ralterex.medad.R
import net.ralterex.medad.course_management.accessesManagement.ManageAccessesFragment
import net.ralterex.medad.course_management.contentsManagement.ManageContentsContainerFragment
import net.ralterex.medad.course_management.contentsManagement.onlineContentManagement.ManageContentCollectiveOnlineFragment
import net.ralterex.medad.course_management.contentsManagement.onlineContentManagement.ManageContentOnlineFragment
import net.ralterex.medad.main.MainActivity
import net.ralterex.medad.my_danees.notifications.NotificationsFragment
import net.ralterex.medad.my_danees.user_profile.UserProfileFragment
import net.ralterex.medad.rooms.rooms_management.usersManagement.ManageUsersFragment
import rows.RowHolder
import items.RowItem
import java.util.Calendar

/**
 * Instances keep no state between clicks: the three fields are assigned once in whichever
 * constructor is used, and onClick only reads them.
 */
class ActionClickListener : View.OnClickListener {
    /**
     * Selects the branch in onClick; any code without an explicit branch falls to the else branch,
     * which opens a chapter.
     */
    private val action: Int
    /**
     * Typed Any? so one class serves every code; each branch casts it to the receiver it needs.
     */
    private val target: Any?
    private val payload: Any?

    constructor(action: Int, target: Any?, payload: Any?) {
        this.action = action
        this.target = target
        this.payload = payload
    }

    /**
     * This row constructor fixes the code at 4, whose branch does nothing, so the row gets a
     * listener that ignores clicks; index is not stored.
     */
    constructor(target: RowHolder, index: Int, payload: RowItem) {
        action = 4
        this.target = target
        this.payload = payload
    }

    /**
     * Fixes the code at 18; note the parameter order here is payload first, then target.
     */
    constructor(payload: AlertDialog, target: MainActivity) {
        action = 18
        this.payload = payload
        this.target = target
    }

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Code 0 shows a new delete-confirmation sheet inflated with the users fragment's
                // inflater, then dismisses the dialog passed as payload, so one dialog replaces
                // the other.
                val bindingDelete = BottomSheetDeleteConfirmationBinding.inflate((target as ManageUsersFragment).layoutInflater)
                val deleteDialog = MaterialAlertDialogBuilder(target.requireContext()).setView(bindingDelete.root).setCancelable(true).create()
                deleteDialog.show()
                (payload as AlertDialog).dismiss()
            }
            // Passes the chip's value, not the chip itself, to the adapter's chip listener.
            1 -> (target as SearchFieldAdapter).chipClickListener.onItemClick((payload as FilterChip).value)
            2 -> {
                val sheetHost = payload as BottomSheetHost
                // Takes the first child of the sheet's container, which must be a FrameLayout, and
                // hands it with the sheet's dialog to the stored function.
                val childView = (sheetHost.container as FrameLayout).getChildAt(0)
                (target as (Y4.f_2, View) -> Unit).invoke(sheetHost.dialog, childView)
            }
            3 -> {
                val sheetHost = payload as BottomSheetHost
                (target as P7.l_2).a(sheetHost.dialog)
            }
            // this listener has no click action
            4 -> Unit
            // Codes 5 and 6 run the stored callback before dismissing, so it runs while the dialog
            // is still showing; they differ only in the dialog type cast.
            5 -> {
                (target as () -> Unit).invoke()
                (payload as AlertDialog).dismiss()
            }
            6 -> {
                (target as () -> Unit).invoke()
                (payload as Y4.f_2).dismiss()
            }
            7 -> (target as PlanViewHolder).menuClickListener.onItemClick(payload as AccessPlan)
            8 -> {
                val accessFormFragment = target as ManageAccessesFragment
                val accessBinding = payload as FormBinding2
                val accessNameString = accessBinding.nameDetai1.text.toString()
                val profitPercentString = accessBinding.mPercentageDetail2.text.toString()
                val collectMoneyString = accessBinding.minMoneyDetail3.text.toString()
                val requiredMoneyString = accessBinding.maxMoneyDetail4.text.toString()
                val totalPrecentString = accessBinding.totalPercentage.text.toString()
                val instantRecieveBool = accessBinding.instantRecieve.isChecked
                val activeInstOferBool = accessBinding.activeInstOfer.isChecked
                val errorTxtv = accessBinding.error
                // Hides any earlier error first; each failing check below shows one message and
                // returns, so only the first failed rule is reported.
                errorTxtv.visibility = View.GONE
                if (accessNameString.isEmpty()) {
                    errorTxtv.text = accessFormFragment.getString(R.string.access_name_placeholder)
                    errorTxtv.visibility = View.VISIBLE
                    return
                }else if(!accessBinding.skipPercentageSwitch.isChecked && profitPercentString.isEmpty()){
                    errorTxtv.text = accessFormFragment.getString(R.string.access_percentage_placeholder)
                    errorTxtv.visibility = View.VISIBLE
                    return
                }else {
                    val mPercerntage = profitPercentString.toIntOrNull()
                    // With the switch off the percentage must parse as an Int of zero or more;
                    // with it on, an unparsable value stays null and is sent as 0 below.
                    if(!accessBinding.skipPercentageSwitch.isChecked && (mPercerntage == null || mPercerntage < 0)){
                        errorTxtv.text = accessFormFragment.getString(R.string.accesses_percentage_warning)
                        errorTxtv.visibility = View.VISIBLE
                        return
                    }else if (collectMoneyString.isEmpty() || requiredMoneyString.isEmpty() || totalPrecentString.isEmpty()){
                        errorTxtv.text = accessFormFragment.getString(R.string.access_empty_placeholders)
                        errorTxtv.visibility = View.VISIBLE
                        return
                    }
                    else{
                        val collectMoney = collectMoneyString.toIntOrNull()
                        val requiredMoney = requiredMoneyString.toIntOrNull()
                        val totalPercentage = totalPrecentString.toIntOrNull()
                        // Example: collect 100 with required 150 fails here; collect 100 with
                        // total 120 fails the next check. When either side does not parse, that
                        // comparison is skipped and the null is passed on.
                        if(collectMoney != null && requiredMoney != null && requiredMoney > collectMoney){
                            errorTxtv.text = accessFormFragment.getString(R.string.accesses_empty_error_1)
                            errorTxtv.visibility = View.VISIBLE
                            return
                        }else if(collectMoney != null && totalPercentage != null && totalPercentage > collectMoney){
                            errorTxtv.text = accessFormFragment.getString(R.string.accesses_empty_error_2)
                            errorTxtv.visibility = View.VISIBLE
                            return
                        }else{
                            // The package is created only when a selection id exists; otherwise
                            // the click ends with no error shown.
                            val collectId = accessFormFragment.accessSettingsViewModel.value.selectedId.value
                            if(collectId != null) accessFormFragment.accessesViewModel.createAccessUserPackage(collectId, accessNameString, mPercerntage ?: 0, collectMoney, requiredMoney, totalPercentage, instantRecieveBool, activeInstOferBool)
                        }
                    }
                }
            }
            9 -> ((target as MixedListAdapter).itemClickListener as C7.a_2).a(payload as SessionCall)
            10 -> (target as RemoveContentViewHolder).menuButtonClickListener.onItemClick((payload as SessionCall))
            // Codes 11 to 13 share one path that reports only the item's id.
            11, 12, 13 -> (target as ContentsCallbackRouter).onContentClick((payload as CourseItem).id)
            14 -> (target as CurriculumAdapter).menuButtonClickListener.onItemClick((payload as Content))
            15 -> {
                val courseNameString = (target as DetailPanelBinding).courseNameField.text.toString()
                val courseDetail = target.courseDetail.text.toString()
                // An empty name sets the error on the name layout and submits nothing; otherwise
                // the error is cleared and contents are submitted only when the view model has a
                // selected id.
                if (courseNameString.isEmpty()) (target.courseName as TextInputLayout).error = (payload as ManageContentsContainerFragment).getString(R.string.course_name_error_message)
                else{
                    (target.courseName as TextInputLayout).error = null
                    ((payload as ManageContentsContainerFragment).contentsViewModel.value as PrivoNoViewModel).selectedId.value?.let {payload.manageContentsViewModel.submitContentsForCourse(it, courseNameString, courseDetail)}
                }
            }
            16 -> {
                val fragment = target as ManageContentCollectiveOnlineFragment
                // Codes 16 and 17 build the same picker, preset to the current hour and minute,
                // and differ only in the fragment type and the code 6 or 7 handed to
                // TimePickedListener.
                val configTimePicker = B0.c_2()
                configTimePicker.a = R.style.PickerDialogTitleStyle
                configTimePicker.t()
                (configTimePicker.b as k_2).q(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
                (configTimePicker.b as k_2).r(Calendar.getInstance().get(Calendar.MINUTE))
                configTimePicker.d = fragment.getString(R.string.select_start_time_in_market)
                configTimePicker.e = fragment.getString(R.string.confirmation)
                configTimePicker.f = fragment.getString(R.string.cancel)
                configTimePicker.c = 0
                val picker = configTimePicker.b()
                picker.show(fragment.parentFragmentManager, "TIME_PICKER")
                // The picked-time listener is attached after show, on the picker that the builder
                // returned.
                picker.h0(TimePickedListener(fragment, payload as i_2, picker, 6))
            }
            17 -> {
                val fragment = target as ManageContentOnlineFragment
                val configTimePicker = B0.c_2()
                configTimePicker.a = R.style.PickerDialogTitleStyle
                configTimePicker.t()
                (configTimePicker.b as k_2).q(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
                (configTimePicker.b as k_2).r(Calendar.getInstance().get(Calendar.MINUTE))
                configTimePicker.d = fragment.getString(R.string.select_start_time_in_market)
                configTimePicker.e = fragment.getString(R.string.confirmation)
                configTimePicker.f = fragment.getString(R.string.cancel)
                configTimePicker.c = 0
                val picker = configTimePicker.b()
                picker.show(fragment.parentFragmentManager, "TIME_PICKER")
                picker.h0(TimePickedListener(fragment, payload as i_2, picker, 7))
            }
            18 -> {
                (payload as AlertDialog).dismiss()
                (target as MainActivity).intent.removeExtra("show_pro_trial_welcome")
            }
            // Codes 19 and 20 pass the listener, balloon and clicked view to Balloon's static
            // helpers.
            19 -> Balloon.d(target as OnBalloonClickListener, payload as Balloon, v)
            20 -> Balloon.b(target as OnBalloonOverlayClickListener, payload as Balloon, v)
            21 -> (target as CourseUserViewHolder).menuButtonClickListener.onItemClick((payload as CourseUser))
            22 -> (target as RemovableMemberViewHolder).menuButtonClickListener.onItemClick((payload as Member))
            23 -> (target as SimpleItemViewHolder).menuButtonClickListener.onItemClick((payload as Course))
            24 -> {
                val notificationFragment = target as NotificationsFragment
                val notificationBinding = notificationFragment.bind!! as BottomSheetNotificationActionBinding
                val swipeLayout = notificationBinding.content.swipeLayout
                // Only when swipeLayout.E is 0 and swipeLayout.u is 1 is view O moved through F.u
                // to left position -I at its current top, followed by an invalidate on the next
                // animation frame.
                if (swipeLayout.E == 0 && swipeLayout.u == 1) {
                    val left = -swipeLayout.I
                    val dragHelper = swipeLayout.F
                    val bottomView = swipeLayout.O
                    dragHelper.u(bottomView, left, bottomView.top)
                    swipeLayout.postInvalidateOnAnimation()
                }
                (payload as AlertDialog).dismiss()
                // The refresh is posted to the main looper and runs 1000 ms after the dialog is
                // dismissed, not at once.
                Handler(Looper.getMainLooper()).postDelayed({
                    notificationFragment.refreshNotifications()
                }, 1000)

            }
            25 -> {
                val newSelected = (payload as Offer)
                val offerAdapter = (target as OfferAdapter)
                // Clicking the offer already selected changes nothing in the adapter but still
                // notifies the listener. Example: mSelected 3, tap offer 5: mSelected becomes 5
                // and g is called on the rows holding ids 3 and 5, skipping an id not found in
                // currentList.
                if(offerAdapter.mSelected != newSelected.id){
                    val oldSelectIndex = offerAdapter.mSelected
                    offerAdapter.mSelected = newSelected.id
                    offerAdapter.currentList.indexOfFirst { (it as Offer).id == oldSelectIndex }.let { //Deselect old one
                        if (it != -1) offerAdapter.g(it)
                    }
                    offerAdapter.currentList.indexOfFirst { (it as Offer).id == newSelected.id }.let { //Select new one
                        if (it != -1) offerAdapter.g(it)
                    }
                }
                (offerAdapter.itemClickListener as C7.a_2).a(newSelected)
            }
            26 -> (target as InstructorViewHolder).menuButtonClickListener.onItemClick((payload as Instructor))
            27 -> {
                val holder = target as ActionViewHolder
                // Clicks on a holder without an adapter position are ignored; otherwise the item
                // at that position is sent to the adapter's listener.
                if (holder.b() != RecyclerView.NO_POSITION) {
                    val adapter = payload as MixedListAdapter
                    (adapter.itemClickListener as C7.a_2).a(adapter.currentList[holder.b()] as ListItem)
                }
            }
            28 -> {
                val viewModel = (target as UserProfileFragment).viewModel
                // Logs out before dismissing the confirmation dialog.
                viewModel.logOut()
                (payload as AlertDialog).dismiss()
            }
            else -> {
                // Any unlisted code lands here; payload is the holder and target the adapter, the
                // reverse of most branches.
                val holder = payload as ChapterViewHolder
                val adapter = target as LessonCurriculumAdapter
                if (holder.b() == RecyclerView.NO_POSITION) return
                // A non-Chapter item becomes null through as? and is still passed to openChapter,
                // which runs in the holder's coroutine scope.
                val chapter = adapter.currentList[holder.b()] as? Chapter
                holder.scope.launch {
                    adapter.openChapter(chapter)
                }
            }
        }
    }
}
