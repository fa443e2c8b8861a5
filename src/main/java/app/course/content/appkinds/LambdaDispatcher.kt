/*
 * Chooses by [kind] what to do with the view it is handed. Only kind 16 does any work, and any
 * other kind returns without touching the view.
 */
package app.course.content.appkinds

import android.view.View
import android.widget.TextView
import app.download.dao.appkinds.MultiPurposeHolder
import com.google.android.material.button.MaterialButton
import net.ralterex.medad.lesson.VideoLessonContainerActivity

/**
 * The video player's kind of app.flow.LambdaDispatcher (an R8-merged class left out of the
 * build), same number and arguments: 16 binds the quality row of the options sheet (its button
 * titled "quality", the current quality [payload] as its label).
 */
class LambdaDispatcher(private val kind: Int, private val target: Any?, private val payload: Any?) : (Any?) -> Any? {
    override fun invoke(x: Any?): Any? {
        when (kind) {
            16 -> {
                val binding = MultiPurposeHolder.bind(x as View)
                // For kind 16, [target] must be a VideoLessonContainerActivity and [payload] must
                // be a String, or these casts throw ClassCastException.
                val context = target as VideoLessonContainerActivity
                val actionButton = binding.secondary as MaterialButton
                actionButton.setText(context.getString(2132018220))
                actionButton.setIcon(context.getDrawable(2131231157))
                (binding.tertiary as TextView).setText(payload as String)
            }
        }
        // Unit is returned for every kind, so a caller cannot tell from the result whether a
        // branch ran.
        return Unit
    }
}
