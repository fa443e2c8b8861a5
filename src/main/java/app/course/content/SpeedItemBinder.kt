/*
 * Fills the speed row of the player options sheet. It binds the row view, sets the button's text
 * and icon from resources, and writes the speed captured at construction as the row's label.
 */
package app.course.content

import android.view.View
import android.widget.TextView
import app.download.dao.appkinds.MultiPurposeHolder
import com.google.android.material.button.MaterialButton
import net.ralterex.medad.lesson.VideoLessonContainerActivity

class SpeedItemBinder(private val activity: VideoLessonContainerActivity, private val speed: Float) : (View) -> Unit {
    override fun invoke(view: View) {
        val binding = MultiPurposeHolder.bind(view)
        val title = activity.getString(2132018209)
        val button = binding.secondary as MaterialButton
        button.text = title
        button.icon = activity.getDrawable(2131231151)

        // Float formatting gives, for example, "1.0x" for 1f and "1.5x" for 1.5f.
        val label = "${speed}x"
        (binding.tertiary as TextView).text = label
    }
}
