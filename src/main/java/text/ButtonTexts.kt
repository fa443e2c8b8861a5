/*
 * Concatenates the parts; a null second part leaves the separator, as in "From ".
 */
package text

import android.widget.TextView

/** Button labels built from parts (e.g. "From" + " " + a picked date). */
object ButtonTexts {
    @JvmStatic
    fun setJoinedText(first: String, separator: String, second: String?, view: TextView) {
        view.text = first + separator + second.orEmpty()
    }
}
