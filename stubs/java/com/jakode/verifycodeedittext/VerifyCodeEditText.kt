// Stand-in for com.jakode.verifycodeedittext.VerifyCodeEditText (a one-time-code input, not served by a registry): a plain text field.
package com.jakode.verifycodeedittext

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** A numeric text field holding the typed code. */
class VerifyCodeEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {
    init {
        inputType = InputType.TYPE_CLASS_NUMBER
    }

    /** The library draws the code's underlines in the error colour; here the field shows an error mark. */
    fun setCodeItemErrorLineDrawable() {
        error = ""
    }
}
