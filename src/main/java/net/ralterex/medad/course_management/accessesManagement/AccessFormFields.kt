/*
 * Glue for the access-plan screen. Extension properties give the shared FormBinding2,
 * ListScreenBinding and MultiTypeHolder views the names this screen uses, and inflateListScreen
 * builds the list layout in code. saveAccessToDatabase picks between creating and updating a plan
 * in the view model's scope.
 */
package net.ralterex.medad.course_management.accessesManagement

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.coordinatorlayout.widget.CoordinatorLayout
import connection.ConnectionManager
import net.ralterex.medad.R
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.FormBinding2
import app.binding.ListScreenBinding
import app.playback.MultiTypeHolder
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.textfield.TextInputEditText
import course.accessesmanagement.ui.AccessesViewModel
import course.accessesmanagement.ui.applyChanges
import course.accessesmanagement.ui.saveAccesses
import kotlinx.coroutines.launch

/*
 * The access screen's names for the views of its bindings. FormBinding2 (scrolling variant) is the
 * access-plan form; its fields are named after another form, so the plan fields are mapped here by
 * view type and id order (ids sorted by name: duration edit text/layout/switch, error text, the
 * four edit texts max-android/max-total/max-windows/title, cancel/save button, title text,
 * watermark/web-access switch).
 */
val FormBinding2.emailInput: TextInputEditText get() = divider as TextInputEditText
/**
 * Each cast throws ClassCastException if the view in that slot is of another type. These names
 * therefore depend on the layout the binding was made from.
 */
val FormBinding2.notifySwitch: MaterialSwitch get() = orSpacer0 as MaterialSwitch
val FormBinding2.titleView: android.widget.TextView get() = emailValueText
val FormBinding2.phoneInput: TextInputEditText get() = emailValueText00 as TextInputEditText
val FormBinding2.cityInput: TextInputEditText get() = emailValueText0 as TextInputEditText
val FormBinding2.addressInput: TextInputEditText get() = googleTap as TextInputEditText
val FormBinding2.nameInput: TextInputEditText get() = loginButton00 as TextInputEditText
val FormBinding2.cancelButton: MaterialButton get() = loginButton
val FormBinding2.saveButton: MaterialButton get() = loginButton0
val FormBinding2.darkModeSwitch: MaterialSwitch get() = orSpacer1 as MaterialSwitch
val FormBinding2.pushSwitch: MaterialSwitch get() = passwordValueText as MaterialSwitch

/** The list screen's views under the names the access screen reads. */
val ListScreenBinding.recyclerView: RecyclerView get() = listView
val ListScreenBinding.actionFab: ExtendedFloatingActionButton get() = fab

/** The header panel's button (layout_status's action button: retry). */
val MultiTypeHolder.actionButton: View get() = root.findViewById(R.id.status_action)

/**
 * The access screen's list layout: the plan list, the status panels (content = connection
 * message, header = empty/failed message, both hidden at first) and the add button.
 */
fun inflateListScreen(inflater: LayoutInflater): ListScreenBinding {
    val context = inflater.context
    // The whole layout is built in code on a CoordinatorLayout root; no layout resource is
    // inflated for the root itself.
    val root = CoordinatorLayout(context)
    val list = RecyclerView(context)
    // The list is added first, so the panels and the button added later draw above it.
    root.addView(list, CoordinatorLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    // Both panels are inflated straight into root and hidden at once, so the list shows until the
    // screen changes them.
    val content = ConnectionManager.inflate(inflater, root, true)
    val header = MultiTypeHolder.inflate(inflater, root, true)
    content.root.visibility = View.GONE
    header.root.visibility = View.GONE
    val fab = ExtendedFloatingActionButton(context)
    fab.setIconResource(R.drawable.ic_add)
    fab.setText(R.string.add)
    // 16 dp in pixels, truncated: at density 2.75 it is 44, at 1.5 it is 24.
    val margin = (16 * context.resources.displayMetrics.density).toInt()
    root.addView(fab, CoordinatorLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
        // END follows layout direction, so the button sits bottom-left in a right-to-left locale.
        gravity = Gravity.BOTTOM or Gravity.END
        setMargins(margin, margin, margin, margin)
    })
    return ListScreenBinding(root, list, fab, content, header)
}

/**
 * Saves the access form: a new plan (accessId < 0) is created, an existing one updated; [afterAdd]
 * is the update's force flag (set from the force-update confirmation). The limit is the plan's
 * duration in days, the three numbers its total/Android/Windows device limits.
 */
fun AccessesViewModel.saveAccessToDatabase(
    courseId: String,
    accessId: Int,
    titleValue: String,
    limitValue: Int,
    totalPercentage: Int?,
    practiceExamPercentage: Int?,
    homeworkPercentage: Int?,
    pushNotification: Boolean,
    hideMainActorFromList: Boolean,
    afterAdd: Boolean,
) {
    // Launched in viewModelScope, so an unfinished save is cancelled when the view model is
    // cleared.
    viewModelScope.launch {
        // Example: accessId -1 creates a plan, while 0 and above update one. afterAdd is passed
        // only to applyChanges.
        if (accessId < 0) {
            saveAccesses(courseId, titleValue, limitValue, totalPercentage, practiceExamPercentage,
                homeworkPercentage, pushNotification, hideMainActorFromList)
        } else {
            applyChanges(courseId, accessId, titleValue, limitValue, totalPercentage, practiceExamPercentage,
                homeworkPercentage, afterAdd, pushNotification, hideMainActorFromList)
        }
    }
}
