/*
 * Shows an error on the code field by swapping its background tint. The tint present at
 * construction is saved, and setCodeItemErrorLineDrawable replaces it with red. A text watcher
 * added in init puts the saved tint back on every text change.
 */
package app.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The sign-in code field. [setCodeItemErrorLineDrawable] underlines it in the error colour until
 * the code is edited again.
 */
class OtpCodeInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs) {

    /**
     * Captured once, after the superclass constructor has run, as the tint to restore; it may be
     * null.
     */
    private val normalTint: ColorStateList? = backgroundTintList

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any change restores the saved tint, including text set from code, and even when
                // the new code is still wrong.
                backgroundTintList = normalTint
            }
            override fun afterTextChanged(s: Editable?) = Unit
        })
    }

    fun setCodeItemErrorLineDrawable() {
        // The red is fixed and does not follow the theme. It stays until the next text change.
        backgroundTintList = ColorStateList.valueOf(Color.RED)
    }
}
