/*
 * Opens a date picker when a view on the exam settings screen is clicked. It chooses a
 * Persian-calendar picker or a Material picker from the app's first locale. actionIndex picks the
 * title string, the fragment tag and the index given to the date-selected listener. That listener
 * gets the confirmed date through an adapter on the positive button. Index 1 also rewires the
 * binding's extra button to a new index-0 listener. Any index outside 0..3 opens no picker and
 * instead navigates to R.id.manageOptionFragment through BaseBindingFragment.navigateTo.
 */
package exam.settings

import adapters.PersianPositiveButtonAdapter
import adapters.PositiveButtonAdapter
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.binding.RadioFormBinding
import app.core.BaseBindingFragment
import dates.DateSelections
import net.ralterex.medad.R
import net.ralterex.medad.course_management.contentsManagement.examContentManagement.ManageContentExamSettingsFragment
import pickers.DatePickerBuilder
import java.util.Locale

// Kotlin class: exam.settings.DatePickerClickListener
class DatePickerClickListener(
    @JvmField val fragment: ManageContentExamSettingsFragment,
    @JvmField val actionIndex: Int
) : View.OnClickListener {
    /**
     * All eight picker branches build the dialog the same way: the same theme id, input mode 0, a
     * selection from DateSelections.current() and the same positive and negative button strings.
     * Only the title, the tag and the listener indices differ. In every branch the adapter's
     * second argument equals the listener's index plus 8; for example, listener 2 gets adapter 10.
     * Keep that pairing if an index changes.
     */
    override fun onClick(v: View?) {
        // Indices 0 and 3 share the same title string but use different tags and listener indices.
        // The Persian and Material branches of one index also pass different listener indices (for
        // index 0, 2 versus 3), so each branch must be edited on its own.
        when (actionIndex) {
            0 -> {
                // Application locales set through AppCompatDelegate take priority, and the JVM
                // default locale decides only when that list is empty. A null first entry gives a
                // null language, which is not "fa", so the Material picker is used.
                val locales: LocaleListCompat = AppCompatDelegate.getApplicationLocales()
                // For example, empty app locales with a default locale of fa_IR give "fa" and the
                // Persian picker. App locales of [en-US] give "en" and the Material picker even on
                // a device set to Persian.
                val language = if (!locales.isEmpty) locales.get(0)?.language else Locale.getDefault().language
                // Persian locale gets the Persian calendar picker
                if (language == "fa") {
                    val builder = DatePickerBuilder.persian()
                    builder.theme = 2132083052
                    builder.titleText = fragment.getString(2132017355)
                    builder.inputMode = 0
                    // DateSelections.current() is read at click time, so each new picker opens on
                    // the selection as of that click, not on a value fixed when this listener was
                    // created.
                    builder.selection = DateSelections.current()
                    builder.positiveButtonText = fragment.getString(2132017354)
                    builder.negativeButtonText = fragment.getString(2132017313)
                    val picker = builder.buildPersian()
                    // Only index 0 shows its picker under the tag "DATE_PICKER2", while indices 1
                    // to 3 share "DATE_PICKER". A tag lookup in the parent fragment manager can
                    // therefore tell index 0 apart from the others.
                    picker.show(fragment.parentFragmentManager, "DATE_PICKER2")
                    val listener = PersianDateSelectedListener(picker, fragment, 2)
                    // The positive listener is added after show(). It still receives the confirm
                    // tap, because the user can press the button only once the dialog is on
                    // screen.
                    picker.addOnPositiveButtonClickListener(PersianPositiveButtonAdapter(listener, 10))
                } else {
                    val builder = DatePickerBuilder.material()
                    builder.theme = 2132083052
                    builder.titleText = fragment.getString(2132017355)
                    builder.inputMode = 0
                    builder.selection = DateSelections.current()
                    builder.positiveButtonText = fragment.getString(2132017354)
                    builder.negativeButtonText = fragment.getString(2132017313)
                    val picker = builder.build()
                    picker.show(fragment.parentFragmentManager, "DATE_PICKER2")
                    val listener = DateSelectedListener(picker, fragment, 3)
                    picker.addOnPositiveButtonClickListener(PositiveButtonAdapter(listener, 11))
                }
            }
            // Besides opening its picker, index 1 replaces the extra button's click listener with
            // an index-0 instance, so the next tap on that button opens the "DATE_PICKER2" picker.
            // binding must be non-null and a RadioFormBinding here, or the !! and the cast throw.
            1 -> {
                val locales: LocaleListCompat = AppCompatDelegate.getApplicationLocales()
                val language = if (!locales.isEmpty) locales.get(0)?.language else Locale.getDefault().language
                if (language == "fa") {
                    val builder = DatePickerBuilder.persian()
                    builder.theme = 2132083052
                    builder.titleText = fragment.getString(2132017358)
                    builder.inputMode = 0
                    builder.selection = DateSelections.current()
                    builder.positiveButtonText = fragment.getString(2132017354)
                    builder.negativeButtonText = fragment.getString(2132017313)
                    val picker = builder.buildPersian()
                    picker.show(fragment.parentFragmentManager, "DATE_PICKER")
                    val listener = PersianDateSelectedListener(picker, fragment, 3)
                    picker.addOnPositiveButtonClickListener(PersianPositiveButtonAdapter(listener, 11))
                } else {
                    val builder = DatePickerBuilder.material()
                    builder.theme = 2132083052
                    builder.titleText = fragment.getString(2132017358)
                    builder.inputMode = 0
                    builder.selection = DateSelections.current()
                    builder.positiveButtonText = fragment.getString(2132017354)
                    builder.negativeButtonText = fragment.getString(2132017313)
                    val picker = builder.build()
                    picker.show(fragment.parentFragmentManager, "DATE_PICKER")
                    val listener = DateSelectedListener(picker, fragment, 0)
                    picker.addOnPositiveButtonClickListener(PositiveButtonAdapter(listener, 8))
                }
                (fragment.binding!! as RadioFormBinding)
                    .extraButton
                    .setOnClickListener(DatePickerClickListener(fragment, 0))
            }
            2 -> {
                val locales: LocaleListCompat = AppCompatDelegate.getApplicationLocales()
                val language = if (!locales.isEmpty) locales.get(0)?.language else Locale.getDefault().language
                if (language == "fa") {
                    val builder = DatePickerBuilder.persian()
                    builder.theme = 2132083052
                    builder.titleText = fragment.getString(2132017356)
                    builder.inputMode = 0
                    builder.selection = DateSelections.current()
                    builder.positiveButtonText = fragment.getString(2132017354)
                    builder.negativeButtonText = fragment.getString(2132017313)
                    val picker = builder.buildPersian()
                    picker.show(fragment.parentFragmentManager, "DATE_PICKER")
                    val listener = PersianDateSelectedListener(picker, fragment, 1)
                    picker.addOnPositiveButtonClickListener(PersianPositiveButtonAdapter(listener, 9))
                } else {
                    val builder = DatePickerBuilder.material()
                    builder.theme = 2132083052
                    builder.titleText = fragment.getString(2132017356)
                    builder.inputMode = 0
                    builder.selection = DateSelections.current()
                    builder.positiveButtonText = fragment.getString(2132017354)
                    builder.negativeButtonText = fragment.getString(2132017313)
                    val picker = builder.build()
                    picker.show(fragment.parentFragmentManager, "DATE_PICKER")
                    val listener = DateSelectedListener(picker, fragment, 2)
                    picker.addOnPositiveButtonClickListener(PositiveButtonAdapter(listener, 10))
                }
            }
            3 -> {
                val locales: LocaleListCompat = AppCompatDelegate.getApplicationLocales()
                val language = if (!locales.isEmpty) locales.get(0)?.language else Locale.getDefault().language
                if (language == "fa") {
                    val builder = DatePickerBuilder.persian()
                    builder.theme = 2132083052
                    builder.titleText = fragment.getString(2132017355)
                    builder.inputMode = 0
                    builder.selection = DateSelections.current()
                    builder.positiveButtonText = fragment.getString(2132017354)
                    builder.negativeButtonText = fragment.getString(2132017313)
                    val picker = builder.buildPersian()
                    picker.show(fragment.parentFragmentManager, "DATE_PICKER")
                    val listener = PersianDateSelectedListener(picker, fragment, 0)
                    picker.addOnPositiveButtonClickListener(PersianPositiveButtonAdapter(listener, 8))
                } else {
                    val builder = DatePickerBuilder.material()
                    builder.theme = 2132083052
                    builder.titleText = fragment.getString(2132017355)
                    builder.inputMode = 0
                    builder.selection = DateSelections.current()
                    builder.positiveButtonText = fragment.getString(2132017354)
                    builder.negativeButtonText = fragment.getString(2132017313)
                    val picker = builder.build()
                    picker.show(fragment.parentFragmentManager, "DATE_PICKER")
                    val listener = DateSelectedListener(picker, fragment, 1)
                    picker.addOnPositiveButtonClickListener(PositiveButtonAdapter(listener, 9))
                }
            }
            else -> BaseBindingFragment.navigateTo(
                fragment,
                R.id.manageOptionFragment,
                null,
                30
            )
        }
    }
}
