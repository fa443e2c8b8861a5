/*
 * Handles clicks on a question page, with two extension properties giving IconButtonBinding's
 * punchBody and cardView the names iconView and actionButton.
 */
package exam.settings

import android.view.View
import androidx.navigation.fragment.findNavController
import app.binding.IconButtonBinding
import com.google.android.material.checkbox.MaterialCheckBox
import net.ralterex.medad.R

/** The question page's icon and button under the names the page reads. */
internal val IconButtonBinding.iconView get() = punchBody
internal val IconButtonBinding.actionButton get() = cardView

/**
 * A click on a question page: 0, the check icon, ticks or unticks the option beside it; any other
 * action, the page's button, closes the page.
 */
class QuestionClickListener(private val fragment: QuestionFragment2, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // The checkbox is looked up by id in the fragment's view on each click; requireView
            // throws if that view has not been created. Any action other than 0 navigates up.
            0 -> fragment.requireView().findViewById<MaterialCheckBox>(R.id.checkbox2).toggle()
            else -> fragment.findNavController().navigateUp()
        }
    }
}
