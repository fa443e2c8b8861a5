/*
 * Sends one callback entry point to many unrelated behaviours, chosen by an integer fixed at
 * construction, with two captured objects carried alongside the argument. The cases forward a
 * signal or a database connection, run parameterised workspec updates, adjust navigation options
 * and entries, turn date picker selections into display and yyyy-MM-dd strings, open edit or
 * delete flows for course items, and make small UI and preference changes. No state is kept
 * between calls; each call reads only caseIndex, target, payload and its argument. What target and
 * payload hold differs per case, and some cases swap their roles.
 */
package app.flow

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.X_2
import app.actions.ClickAction
import app.base.EmptyState
import app.binding.CollectiveOnlineBinding
import app.binding.FormBinding2
import app.binding.OnlineContentBinding
import app.common.AppUtils
import app.common.DatePickerResult
import app.contentmanagement.ChapterDismissListener
import app.contentmanagement.ChapterJob
import app.contentmanagement.ContentsItemActionHandler
import app.contentmanagement.DeleteItemCoroutine
import app.contentmanagement.RefreshCoroutine2
import app.download.DetailPanelBinding
import app.model.AccessPlan
import app.model.Chapter
import app.model.Content
import app.model.CourseItem
import app.player.controls.VideoQuality
import app.ui.ActionClickListener
import app.ui.bindings.CoursePlayerBinding
import app.ui.message.MessageBarBinding
import com.bhuvaneshw.pdf.PdfViewer
import com.google.android.material.button.MaterialButton
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import course.accessesmanagement.ui.AccessDismissListener
import course.accessesmanagement.ui.AccessJob
import course.accessesmanagement.ui.DurationToggleListener
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import net.ralterex.medad.course_management.accessesManagement.ManageAccessesFragment
import net.ralterex.medad.course_management.contentsManagement.ManageContentsFragment
import net.ralterex.medad.course_management.contentsManagement.ManageContentsInChapterFragment
import net.ralterex.medad.course_management.contentsManagement.assignmentConetntManagement.ManageContentAssignmentFragment
import net.ralterex.medad.course_management.contentsManagement.onlineContentManagement.ManageContentCollectiveOnlineFragment
import net.ralterex.medad.course_management.contentsManagement.onlineContentManagement.ManageContentOnlineFragment
import net.ralterex.medad.lesson.VideoLessonContainerActivity

/**
 * Callback shared by several call sites; [caseIndex] selects the behaviour,
 * [target] and [payload] hold the captured values.
 */
class LambdaDispatcher(
    val caseIndex: Int,
    val target: Any?,
    val payload: Any?
) : P7.l_2 {
    /**
     * Each branch casts x, target and payload to the types its call site supplies, so a caseIndex
     * paired with the wrong objects fails with ClassCastException. Most branches return Unit; case
     * 6 returns an Int, case 11 returns an entry or null, and case 27 returns null.
     */
    override fun a(x: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // The target is cleared with h(null) before the signal reaches payload, so that
                // call always comes first.
                val signal = x as Signal
                (target as a8.p0_2).h(null)
                (payload as c8.r_2).g(signal)
                Unit
            }
            // Cases 1 to 5, 7 and 9 share one shape: the connection and the captured payload go to
            // the b.g of the captured target.
            1 -> {
                (target as H2.d_2).b.g(x as f2.a_2, payload as H2.a_2)
                Unit
            }
            2 -> {
                (target as H2.f_2).b.g(x as f2.a_2, payload as H2.e_2)
                Unit
            }
            3 -> {
                (target as H2.j).b.g(x as f2.a_2, payload as H2.h_2)
                Unit
            }
            4 -> {
                (target as H2.m_2).b.g(x as f2.a_2, payload as H2.l_2)
                Unit
            }
            5 -> {
                (target as H2.o_2).b.g(x as f2.a_2, payload as H2.n_2)
                Unit
            }
            6 -> {
                val state = target as z2.G_2
                val workSpecId = payload as String
                val connection = x as f2.a_2
                // The two placeholders are bound by position: 1 is the state value and 2 is the
                // workspec id.
                val statement = connection.l0("UPDATE workspec SET state=? WHERE id=?")
                val changedRows: Int
                try {
                    // The state object is turned into a long by com.bumptech.glide.c_2.W before
                    // binding, since the column receives a number.
                    statement.f(1, com.bumptech.glide.c_2.W(state).toLong())
                    statement.Q(2, workSpecId)
                    statement.d0()
                    // This value is read after d0() runs but before the statement is closed, and
                    // it becomes the branch's result.
                    changedRows = z0.f_2.M(connection)
                } finally {
                    // The finally block closes the statement even when binding or execution
                    // throws; the exception still propagates and no count is returned.
                    statement.close()
                }
                changedRows
            }
            7 -> {
                (target as H2.y_2).b.g(x as f2.a_2, payload as H2.r_2)
                Unit
            }
            8 -> {
                val output = target as z2.j
                val workSpecId = payload as String
                val connection = x as f2.a_2
                // Uses the same bind, execute and close steps as case 6, but the output is
                // converted by Ra.l_2.O and the branch returns Unit, not a count.
                val statement =
                    connection.l0("UPDATE workspec SET output=? WHERE id=?")
                try {
                    statement.i(1, Ra.l_2.O(output))
                    statement.Q(2, workSpecId)
                    statement.d0()
                } finally {
                    statement.close()
                }
                Unit
            }
            9 -> {
                (target as H2.A_2).b.g(x as f2.a_2, payload as H2.z_2)
                Unit
            }
            10 -> {
                val options = x as K1.F_2
                val builder = options.a
                // These four builder fields are reset on every call, even when the destination is
                // not a K1.z_2 and nothing else changes.
                builder.f = 0
                builder.g = 0
                builder.h = -1
                builder.i = -1
                val destination = target as K1.x_2
                // Only a K1.z_2 destination goes on to the hierarchy walk and the possible change
                // of d and e.
                if (destination is K1.z_2) {
                    // The sequence built by W7.k_2.i0 from the destination is walked in order, and
                    // the first element that matches ends the case.
                    val iterator = W7.k_2.i0(destination, NavArrays(22)).iterator()
                    val controller = payload as K1.B_2
                    // A match in the hierarchy leaves the options as they are.
                    while (iterator.hasNext()) {
                        val ancestor = iterator.next() as K1.x_2
                        // controller.b.f() is read again on each pass, and a null current entry
                        // compares against null.
                        val current = controller.b.f()
                        if (ancestor == current?.w) {
                            return Unit
                        }
                    }
                    // Reached only when no element matched: d is set from the controller's graph
                    // and e is set to true.
                    options.d = com.bumptech.glide.c_2.A(controller.b.g()).v.a
                    options.e = true
                }
                Unit
            }
            11 -> {
                val entry = x as K1.j
                val destination = entry.v
                var result: Any? = null
                // The result stays null when the entry has no destination or when the navigator
                // returns null for it.
                if (destination != null) {
                    val state = entry.B
                    val arguments = state.e()
                    val options = payload as K1.E_2
                    val navigator = target as K1.O
                    val newDestination = navigator.c(destination, arguments, options)
                    if (newDestination != null) {
                        // The comparison uses ==, so an equal destination returns the existing
                        // entry unchanged; any other destination gets a new entry whose arguments
                        // are built by newDestination.a from a fresh state.e() read.
                        result = if (newDestination == destination)
                            entry
                        else
                            navigator.b().b(newDestination, newDestination.a(state.e()))
                    }
                }
                result
            }
            12 -> {
                val selection = x as Long?
                val displayDate = (target as ir.erfandm.persiandatepicker.datepicker.k_2).j0()
                // A null selection throws here, and a null display string from j0() throws at the
                // later !!.
                val millis = selection!!
                // The instant is read in the device's default zone. For example, millis 0 gives
                // 1970-01-01 in UTC but 1969-12-31 in a zone five hours behind. If formatting
                // fails, an empty string is still passed on with the display text.
                val databaseDate = try {
                    ZonedDateTime.ofInstant(
                        Date(millis).toInstant(),
                        ZoneId.systemDefault()
                    )
                        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                } catch (e: Exception) {
                    ""
                }
                (payload as P7.l_2).a(DatePickerResult(displayDate!!, databaseDate))
                Unit
            }
            13 -> {
                // Same as case 12, except that the millis are read in UTC, so the yyyy-MM-dd
                // string does not depend on the device zone.
                val selection = x as Long?
                val displayDate = (target as com.google.android.material.datepicker.r_2).j0()
                val millis = selection!!
                val databaseDate = try {
                    ZonedDateTime.ofInstant(
                        Date(millis).toInstant(),
                        ZoneId.of("UTC")
                    )
                        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                } catch (e: Exception) {
                    ""
                }
                (payload as P7.l_2).a(DatePickerResult(displayDate!!, databaseDate))
                Unit
            }
            14 -> {
                val itemId = x as String
                // Only "edit" and "delete" act; any other id changes nothing and returns Unit.
                val isEdit = itemId == "edit"
                val fragment = target as ManageAccessesFragment
                val plan = payload as AccessPlan
                if (isEdit) {
                    // The new binding is stored on the fragment as editBinding before the fields
                    // are filled.
                    val binding = FormBinding2.inflate(fragment.p())
                    val dialog = AppUtils.createDialog(fragment.V(), binding, true)
                    fragment.editBinding = binding
                    binding.titleText.setText(fragment.t(2132017582))
                    val saveButton = binding.saveButton
                    saveButton.setText(fragment.t(2132017581))
                    (binding.nameInput as TextInputEditText).setText(plan.name)
                    // A duration of 0 means no duration: the input is left blank, the switch is on
                    // and the layout is hidden. For example, 30 shows "30" with the switch off and
                    // the layout visible. Null amounts show as blank.
                    val duration = plan.duration
                    (binding.durationInput as TextInputEditText).setText(if (duration == 0) "" else duration.toString())
                    (binding.firstAmountInput as TextInputEditText).setText(plan.firstAmount?.toString() ?: "")
                    (binding.secondAmountInput as TextInputEditText).setText(plan.secondAmount?.toString() ?: "")
                    (binding.thirdAmountInput as TextInputEditText).setText(plan.thirdAmount?.toString() ?: "")
                    (binding.firstOptionSwitch as MaterialSwitch).isChecked = plan.firstOption
                    (binding.secondOptionSwitch as MaterialSwitch).isChecked = plan.secondOption
                    val noDurationSwitch = binding.noDurationSwitch as MaterialSwitch
                    noDurationSwitch.isChecked = duration == 0
                    (binding.durationLayout as TextInputLayout).visibility =
                        if (duration == 0) View.GONE else View.VISIBLE
                    // EmptyState is set on formState before AccessJob is created, so that happens
                    // first.
                    fragment.accessesViewModel.formState.k(null, EmptyState)
                    // The value returned here is kept as job and later given to the dismiss
                    // listener along with the fragment.
                    val job = a8.z_2.t(
                        X_2.f(fragment.v()),
                        null,
                        null,
                        AccessJob(fragment, binding, dialog, null),
                        3
                    )
                    noDurationSwitch.setOnCheckedChangeListener(
                        DurationToggleListener(
                            binding,
                            1
                        )
                    )
                    // The cancel and save listeners are attached after the fields are filled, and
                    // save receives the same binding and the original plan.
                    binding.cancelButton.setOnClickListener(ClickAction(dialog, 6))
                    saveButton.setOnClickListener(
                        ActionClickListener(
                            fragment,
                            binding,
                            plan,
                            3
                        )
                    )
                    dialog.setOnDismissListener(
                        AccessDismissListener(
                            job,
                            fragment,
                            0
                        )
                    )
                } else if (itemId == "delete") {
                    // The delete confirmation message is formatted with the plan name, and
                    // DeferredAction(3, fragment, plan) is passed as the dialog's last argument.
                    val context = fragment.V()
                    val title = fragment.t(2132017515)
                    val message = fragment.u(2132017516, plan.name)
                    AppUtils.showConfirmDialog(context, title, message, null, DeferredAction(3, fragment, plan))
                }
                Unit
            }
            15 -> {
                val qualityId = x as String
                // "auto" always clears the quality by passing null; any other id is searched for
                // among the payload list.
                val isAuto = qualityId == "auto"
                val activity = target as VideoLessonContainerActivity
                if (!isAuto) {
                    var selected: Any? = null
                    val iterator = (payload as List<*>).iterator()
                    // This is a linear search that compares each quality id as a string and stops
                    // at the first match. When nothing matches, selected stays null and the result
                    // is the same as "auto".
                    while (iterator.hasNext()) {
                        val quality = iterator.next()
                        if ((quality as VideoQuality).id.toString() == qualityId) {
                            selected = quality
                            break
                        }
                    }
                    // viewBinding is asserted non-null in both branches, so a call after the
                    // binding has been cleared throws.
                    val binding = activity.viewBinding!!
                    (binding as CoursePlayerBinding).playerView.setQuality(selected as VideoQuality?)
                } else {
                    val binding = activity.viewBinding!!
                    (binding as CoursePlayerBinding).playerView.setQuality(null)
                }
                Unit
            }
            16 -> {
                val view = x as View
                // The view passed in is bound as a message bar; the button gets its label and icon
                // from activity resources and the message text comes from the payload string.
                val binding = MessageBarBinding.bind(view)
                val context = target as VideoLessonContainerActivity
                val label = context.getString(2132018220)
                val actionButton = binding.actionButton as MaterialButton
                actionButton.setText(label)
                actionButton.setIcon(context.getDrawable(2131231157))
                (binding.messageText as TextView).setText(payload as String)
                Unit
            }
            17 -> {
                val itemId = x as String
                val isEdit = itemId == "edit"
                // Here target holds the item and payload holds the fragment, the reverse of the
                // order used in case 14.
                val fragment = payload as ManageContentsFragment
                val item = target as CourseItem?
                if (isEdit) {
                    // Only a Chapter opens the edit dialog; any other item is treated as Content
                    // and handled by its type ordinal.
                    if (item is Chapter) {
                        val binding =
                            DetailPanelBinding.inflate(fragment.p())
                        val dialog = AppUtils.createDialog(
                            fragment.V(),
                            binding,
                            true
                        )
                        (binding.titleText as TextView).setText(fragment.t(2132017558))
                        (binding.nameInput as TextInputEditText).setText(item.title)
                        (binding.descriptionInput as TextInputEditText).setText(item.description)
                        val saveButton = binding.saveButton as MaterialButton
                        saveButton.setText(fragment.t(2132017581))
                        (binding.cancelButton as MaterialButton).setOnClickListener(ClickAction(dialog, 11))
                        saveButton.setOnClickListener(
                            ActionClickListener(
                                binding, fragment, item, 4
                            )
                        )
                        val job = a8.z_2.t(
                            X_2.f(fragment.v()),
                            null,
                            null,
                            ChapterJob(fragment, binding, dialog, null),
                            3
                        )
                        dialog.setOnDismissListener(
                            ChapterDismissListener(
                                job,
                                fragment,
                                1
                            )
                        )
                    } else {
                        val content = item as Content
                        val ordinal = content.type.ordinal
                        val contentId = content.id
                        // Ordinal 0 passes DeleteItemCoroutine and ordinal 1 passes
                        // RefreshCoroutine2 to a8.z_2.t together with the view model's X_2.h value
                        // and the content id.
                        when (ordinal) {
                            0 -> {
                                val viewModel = fragment.contentsViewModel
                                a8.z_2.t(X_2.h(viewModel), null, null, DeleteItemCoroutine(viewModel, contentId, null), 3)
                            }
                            1 -> {
                                val viewModel = fragment.contentsViewModel
                                a8.z_2.t(X_2.h(viewModel), null, null, RefreshCoroutine2(viewModel, contentId, null), 3)
                            }
                            // Ordinals 2 and 3 do nothing; any higher ordinal throws
                            // NoWhenBranchMatchedException.
                            2, 3 -> {}
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                } else if (itemId == "delete") {
                    // Chapters and contents share one title and message, and only the handler's
                    // mode differs: 0 for a chapter and 1 for content. An item that is neither
                    // gets no dialog.
                    if (item is Chapter) {
                        val context = fragment.V()
                        val title = fragment.t(2132017514)
                        val message = fragment.t(2132017523)
                        AppUtils.showConfirmDialog(context, title, message, null, ContentsItemActionHandler(fragment, item, 0))
                    } else if (item is Content) {
                        val context = fragment.V()
                        val title = fragment.t(2132017514)
                        val message = fragment.t(2132017523)
                        AppUtils.showConfirmDialog(context, title, message, null, ContentsItemActionHandler(fragment, item, 1))
                    }
                }
                Unit
            }
            18 -> {
                val itemId = x as String
                val isEdit = itemId == "edit"
                val fragment = payload as ManageContentsInChapterFragment
                val item = target as CourseItem?
                if (isEdit) {
                    // Inside a chapter every item is cast straight to Content, with no Chapter
                    // branch, and the ordinal rules match case 17.
                    val content = item as Content
                    val ordinal = content.type.ordinal
                    val contentId = content.id
                    when (ordinal) {
                        0 -> {
                            val viewModel = fragment.contentsViewModel
                            a8.z_2.t(X_2.h(viewModel), null, null, DeleteItemCoroutine(viewModel, contentId, null), 3)
                        }
                        1 -> {
                            val viewModel = fragment.contentsViewModel
                            a8.z_2.t(X_2.h(viewModel), null, null, RefreshCoroutine2(viewModel, contentId, null), 3)
                        }
                        2, 3 -> {}
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else if (itemId == "delete") {
                    // Deletion is confirmed without checking the item type, and the item is handed
                    // to DeferredAction mode 5 as it is.
                    val context = fragment.V()
                    val title = fragment.t(2132017514)
                    val message = fragment.t(2132017523)
                    AppUtils.showConfirmDialog(context, title, message, null, DeferredAction(5, fragment, item))
                }
                Unit
            }
            19 -> {
                // Cases 19 and 20 do the same thing for the two picker kinds: the picker's j0()
                // text goes to the fragment's onDateSelected.
                val headerText = (target as ir.erfandm.persiandatepicker.datepicker.k_2).j0()
                (payload as ManageContentAssignmentFragment).onDateSelected(headerText)
                Unit
            }
            20 -> {
                val headerText = (target as com.google.android.material.datepicker.r_2).j0()
                (payload as ManageContentAssignmentFragment).onDateSelected(headerText)
                Unit
            }
            21 -> {
                // Cases 21 and 22 write the picker's j0() text into dateText, and the fragment
                // binding is asserted non-null.
                val binding = (target as ManageContentCollectiveOnlineFragment).binding!!
                (binding as CollectiveOnlineBinding).dateText.setText(
                    (payload as ir.erfandm.persiandatepicker.datepicker.k_2).j0()
                )
                Unit
            }
            22 -> {
                val binding = (target as ManageContentCollectiveOnlineFragment).binding!!
                (binding as CollectiveOnlineBinding).dateText.setText(
                    (payload as com.google.android.material.datepicker.r_2).j0()
                )
                Unit
            }
            23 -> {
                // In cases 23 and 24 the picker is the target and the fragment is the payload, the
                // reverse of the order in cases 21 and 22.
                val picker = target as com.google.android.material.datepicker.r_2
                // A null selection leaves both the text and the view model untouched. Otherwise
                // the text and selectedDate are updated from the same selection.
                val selection = picker.i0().g() as Long?
                if (selection != null) {
                    val millis = selection.toLong()
                    val fragment = payload as ManageContentOnlineFragment
                    val binding = fragment.binding!!
                    (binding as OnlineContentBinding).dateText.setText(picker.j0())
                    fragment.onlineViewModel.selectedDate.j(millis)
                }
                Unit
            }
            24 -> {
                val picker = target as ir.erfandm.persiandatepicker.datepicker.k_2
                val selection = picker.i0().g() as Long?
                if (selection != null) {
                    val millis = selection.toLong()
                    val fragment = payload as ManageContentOnlineFragment
                    val binding = fragment.binding!!
                    (binding as OnlineContentBinding).dateText.setText(picker.j0())
                    fragment.onlineViewModel.selectedDate.j(millis)
                }
                Unit
            }
            25 -> {
                // "choose_image" runs the target callback and "delete_image" runs the payload
                // callback; any other string is ignored.
                when (x as String) {
                    "choose_image" -> (target as P7.a_2).invoke()
                    "delete_image" -> (payload as P7.a_2).invoke()
                }
                Unit
            }
            // The payload callback is removed from the target's w, so a pending run of that exact
            // callback is cancelled.
            26 -> {
                (target as b8.b_2).w.removeCallbacks(payload as Q4.l_2)
                Unit
            }
            27 -> {
                // The value is stored under the key g6.h_2.d first, and then the same preferences
                // and value go to store.d. The branch returns null rather than Unit.
                val preferences = x as g0.a_2
                val store = target as g6.h_2
                val value = payload as String
                preferences.e(g6.h_2.d, value)
                store.d(preferences, value)
                null
            }
            // The target's a receives null.
            28 -> {
                (target as i8.d_2).a(null)
                Unit
            }
            else -> {
                // Any caseIndex outside 0 to 28, negative values included, ends here: d.h_2(12,
                // viewer) is posted to the WebView's queue, not run on the spot.
                val viewer = payload as PdfViewer
                (target as WebView).post(d.h_2(12, viewer))
                Unit
            }
        }
    }
}
