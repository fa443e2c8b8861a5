/*
 * Gives the access form's duration views readable names by casting two generically named
 * FormBinding2 fields. A layout where those views have other types throws ClassCastException.
 */
package course.accessesmanagement.ui

import app.binding.FormBinding2
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** The access form's duration field (FormBinding2's scrolling variant: its first two views). */
val FormBinding2.dialogAccessDurationInputLayout: TextInputLayout get() = orSpacer as TextInputLayout
val FormBinding2.dialogAccessDurationEditText: TextInputEditText get() = divider as TextInputEditText
