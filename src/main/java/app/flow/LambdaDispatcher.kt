package app.flow

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.work.impl.model.*
import androidx.work.Data
import androidx.work.WorkInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import androidx.datastore.preferences.core.MutablePreferences
import com.google.android.material.datepicker.MaterialDatePicker
import actions.DeferredAction
import app.actions.ClickAction
import app.base.EmptyState
import app.binding.ButtonPairBinding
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
) : (Any?) -> Any? {
    override fun invoke(x: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val signal = x as Signal
                (target as Job).cancel(null)
                (payload as SendChannel<Any?>).trySend(signal)
                Unit
            }
            1 -> {
                (target as DependencyDao_Impl).insertDependency(payload as Dependency)
                Unit
            }
            2 -> {
                (target as PreferenceDao_Impl).insertPreference(payload as Preference)
                Unit
            }
            3 -> {
                (target as SystemIdInfoDao_Impl).insertSystemIdInfo(payload as SystemIdInfo)
                Unit
            }
            4 -> {
                (target as WorkNameDao_Impl).insert(payload as WorkName)
                Unit
            }
            5 -> {
                (target as WorkProgressDao_Impl).insert(payload as WorkProgress)
                Unit
            }
            6 -> {
                val state = target as WorkInfo.State
                val workSpecId = payload as String
                val connection = x as SQLiteConnection
                val statement = connection.prepare("UPDATE workspec SET state=? WHERE id=?")
                val changedRows: Int
                try {
                    // The state is stored as the integer that WorkTypeConverters.stateToInt maps it to,
                    // bound to the first placeholder; the id fills the second.
                    statement.bindLong(1, WorkTypeConverters.stateToInt(state).toLong())
                    statement.bindText(2, workSpecId)
                    statement.step()
                    // The row count is read on the same connection right after the update and is
                    // the value this branch returns.
                    changedRows = getTotalChangedRows(connection)
                } finally {
                    statement.close()
                }
                changedRows
            }
            7 -> {
                (target as WorkSpecDao_Impl).insertWorkSpec(payload as WorkSpec)
                Unit
            }
            8 -> {
                val output = target as Data
                val workSpecId = payload as String
                val connection = x as SQLiteConnection
                val statement =
                    connection.prepare("UPDATE workspec SET output=? WHERE id=?")
                try {
                    // The output is serialized to bytes by Data.toByteArrayInternalV1 before it is bound; this
                    // branch returns Unit and reports no row count.
                    statement.bindBlob(1, Data.toByteArrayInternalV1(output))
                    statement.bindText(2, workSpecId)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            9 -> {
                (target as WorkTagDao_Impl).insert(payload as WorkTag)
                Unit
            }
            12 -> {
                val selection = x as Long?
                val displayDate = (target as ir.erfandm.persiandatepicker.datepicker.MaterialDatePicker<*>).headerText
                // A null selection throws here; the caller must only invoke this branch after a
                // date is chosen.
                val millis = selection!!
                // If formatting fails, the database date is an empty string while the display text
                // is still passed on.
                val databaseDate = try {
                    ZonedDateTime.ofInstant(
                        Date(millis).toInstant(),
                        ZoneId.systemDefault()
                    )
                        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                } catch (e: Exception) {
                    ""
                }
                (payload as (Any?) -> Any?).invoke(DatePickerResult(displayDate!!, databaseDate))
                Unit
            }
            13 -> {
                val selection = x as Long?
                val displayDate = (target as MaterialDatePicker<*>).headerText
                // Same as the previous branch, but for the Material picker; a null selection
                // throws.
                val millis = selection!!
                val databaseDate = try {
                    ZonedDateTime.ofInstant(
                        Date(millis).toInstant(),
                        ZoneId.systemDefault()
                    )
                        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                } catch (e: Exception) {
                    ""
                }
                (payload as (Any?) -> Any?).invoke(DatePickerResult(displayDate!!, databaseDate))
                Unit
            }
            14 -> {
                val itemId = x as String
                // Any item id other than "edit" or "delete" falls through and does nothing.
                val isEdit = itemId == "edit"
                val fragment = target as ManageAccessesFragment
                val plan = payload as AccessPlan
                if (isEdit) {
                    val binding = FormBinding2.inflate(fragment.layoutInflater)
                    val dialog = AppUtils.createDialog(fragment.requireContext(), binding, true)
                    fragment.editBinding = binding
                    binding.titleText.setText(fragment.getString(2132017582))
                    val saveButton = binding.saveButton
                    saveButton.setText(fragment.getString(2132017581))
                    (binding.nameInput as TextInputEditText).setText(plan.name)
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
                    // The form state is reset before the collecting job starts, so a result from
                    // an earlier dialog does not trigger it.
                    fragment.accessesViewModel.formState.value = EmptyState
                    val job = fragment.viewLifecycleOwner.lifecycleScope.launch(
                        block = AccessJob(fragment, binding, dialog, null)
                    )
                    noDurationSwitch.setOnCheckedChangeListener(
                        DurationToggleListener(
                            binding,
                            1
                        )
                    )
                    binding.cancelButton.setOnClickListener(ClickAction(dialog, 6))
                    saveButton.setOnClickListener(
                        ActionClickListener(
                            fragment,
                            binding,
                            plan,
                            3
                        )
                    )
                    // Dismissing the dialog hands the job to the listener, tying its lifetime to
                    // the dialog.
                    dialog.setOnDismissListener(
                        AccessDismissListener(
                            job,
                            fragment,
                            0
                        )
                    )
                } else if (itemId == "delete") {
                    val context = fragment.requireContext()
                    val title = fragment.getString(2132017515)
                    val message = fragment.getString(2132017516, plan.name)
                    AppUtils.showConfirmDialog(context, title, message, null, DeferredAction(3, fragment, plan))
                }
                Unit
            }
            15 -> {
                val qualityId = x as String
                // "auto" clears the fixed quality; any other id is matched against the ids in the
                // list as strings.
                val isAuto = qualityId == "auto"
                val activity = target as VideoLessonContainerActivity
                if (!isAuto) {
                    var selected: Any? = null
                    val iterator = (payload as List<*>).iterator()
                    while (iterator.hasNext()) {
                        val quality = iterator.next()
                        if ((quality as VideoQuality).id.toString() == qualityId) {
                            selected = quality
                            break
                        }
                    }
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
                val fragment = payload as ManageContentsFragment
                // The item may be null; for "edit" that leads to the cast to Content below, which
                // throws.
                val item = target as CourseItem?
                if (isEdit) {
                    // Chapters get an edit dialog here; any other item is treated as content and
                    // handled by its type.
                    if (item is Chapter) {
                        val binding =
                            DetailPanelBinding.inflate(fragment.layoutInflater)
                        val dialog = AppUtils.createDialog(
                            fragment.requireContext(),
                            binding,
                            true
                        )
                        (binding.titleText as TextView).setText(fragment.getString(2132017558))
                        (binding.nameInput as TextInputEditText).setText(item.title)
                        (binding.descriptionInput as TextInputEditText).setText(item.description)
                        val saveButton = binding.saveButton as MaterialButton
                        saveButton.setText(fragment.getString(2132017581))
                        (binding.cancelButton as MaterialButton).setOnClickListener(ClickAction(dialog, 11))
                        saveButton.setOnClickListener(
                            ActionClickListener(
                                binding, fragment, item, 4
                            )
                        )
                        val job = fragment.viewLifecycleOwner.lifecycleScope.launch(
                            block = ChapterJob(fragment, binding, dialog, null)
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
                        // Only the first two content types start a view-model coroutine; types 2
                        // and 3 do nothing on edit.
                        when (ordinal) {
                            0 -> {
                                val viewModel = fragment.contentsViewModel
                                viewModel.viewModelScope.launch(block = DeleteItemCoroutine(viewModel, contentId, null))
                            }
                            1 -> {
                                val viewModel = fragment.contentsViewModel
                                viewModel.viewModelScope.launch(block = RefreshCoroutine2(viewModel, contentId, null))
                            }
                            2, 3 -> {}
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                } else if (itemId == "delete") {
                    // On delete, an item that is neither a Chapter nor a Content is ignored.
                    if (item is Chapter) {
                        val context = fragment.requireContext()
                        val title = fragment.getString(2132017514)
                        val message = fragment.getString(2132017523)
                        AppUtils.showConfirmDialog(context, title, message, null, ContentsItemActionHandler(fragment, item, 0))
                    } else if (item is Content) {
                        val context = fragment.requireContext()
                        val title = fragment.getString(2132017514)
                        val message = fragment.getString(2132017523)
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
                    // In this screen every item is expected to be content, so a chapter or a null
                    // item throws on the cast.
                    val content = item as Content
                    val ordinal = content.type.ordinal
                    val contentId = content.id
                    when (ordinal) {
                        0 -> {
                            val viewModel = fragment.contentsViewModel
                            viewModel.viewModelScope.launch(block = DeleteItemCoroutine(viewModel, contentId, null))
                        }
                        1 -> {
                            val viewModel = fragment.contentsViewModel
                            viewModel.viewModelScope.launch(block = RefreshCoroutine2(viewModel, contentId, null))
                        }
                        2, 3 -> {}
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else if (itemId == "delete") {
                    val context = fragment.requireContext()
                    val title = fragment.getString(2132017514)
                    val message = fragment.getString(2132017523)
                    AppUtils.showConfirmDialog(context, title, message, null, DeferredAction(5, fragment, item))
                }
                Unit
            }
            19 -> {
                val headerText = (target as ir.erfandm.persiandatepicker.datepicker.MaterialDatePicker<*>).headerText
                (payload as ManageContentAssignmentFragment).onDateSelected(headerText)
                Unit
            }
            20 -> {
                val headerText = (target as MaterialDatePicker<*>).headerText
                (payload as ManageContentAssignmentFragment).onDateSelected(headerText)
                Unit
            }
            21 -> {
                val binding = (target as ManageContentCollectiveOnlineFragment).binding!!
                (binding as ButtonPairBinding).primaryButton.setText(
                    (payload as ir.erfandm.persiandatepicker.datepicker.MaterialDatePicker<*>).headerText
                )
                Unit
            }
            22 -> {
                val binding = (target as ManageContentCollectiveOnlineFragment).binding!!
                (binding as ButtonPairBinding).primaryButton.setText(
                    (payload as MaterialDatePicker<*>).headerText
                )
                Unit
            }
            23 -> {
                val picker = target as MaterialDatePicker<*>
                // Nothing is updated when the picker has no selection, so the text and the
                // view-model date always change together.
                val selection = picker.selection as Long?
                if (selection != null) {
                    val millis = selection.toLong()
                    val fragment = payload as ManageContentOnlineFragment
                    val binding = fragment.binding!!
                    (binding as OnlineContentBinding).dateText.setText(picker.headerText)
                    fragment.onlineViewModel.selectedDate.j(millis)
                }
                Unit
            }
            24 -> {
                val picker = target as ir.erfandm.persiandatepicker.datepicker.MaterialDatePicker<*>
                // Same as the previous branch, for the Persian date picker.
                val selection = picker.selection as Long?
                if (selection != null) {
                    val millis = selection.toLong()
                    val fragment = payload as ManageContentOnlineFragment
                    val binding = fragment.binding!!
                    (binding as OnlineContentBinding).dateText.setText(picker.headerText)
                    fragment.onlineViewModel.selectedDate.j(millis)
                }
                Unit
            }
            25 -> {
                // Any other action string is ignored.
                when (x as String) {
                    "choose_image" -> (target as () -> Any?).invoke()
                    "delete_image" -> (payload as () -> Any?).invoke()
                }
                Unit
            }
            27 -> {
                val preferences = x as MutablePreferences
                val store = target as g6.h_2
                val value = payload as String
                // Writes the value under key g6.h_2.d before the store is notified with the same
                // preferences.
                preferences[g6.h_2.d] = value
                store.d(preferences, value)
                // This branch returns null instead of Unit.
                null
            }
            28 -> {
                (target as Mutex).unlock(null)
                Unit
            }
            else -> {
                val viewer = payload as PdfViewer
                (target as WebView).post(d.h_2(12, viewer))
                Unit
            }
        }
    }
}
