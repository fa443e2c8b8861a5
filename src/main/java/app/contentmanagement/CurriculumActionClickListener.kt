/*
 * Routes a curriculum row's click by action code; target and payload are cast according to the
 * code, and an unknown code throws IllegalArgumentException on click.
 */
package app.contentmanagement

import android.view.View
import app.model.Content

/**
 * The curriculum rows' kinds of ActionClickListener (an R8-merged dispatcher left out of the
 * build), same codes: 11-13 the upload row's pause/resume/cancel (target: the row's job action),
 * 14 a content row's action button (target: the adapter).
 */
class CurriculumActionClickListener(
    private val action: Int,
    private val target: Any?,
    private val payload: Any?,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            // The upload row's pause, resume and cancel actions get the row's job.
            11, 12, 13 -> @Suppress("UNCHECKED_CAST") (target as (Any?) -> Unit).invoke(payload)
            // The adapter handles the content row's button, with the content carried in payload; a
            // payload of another type throws ClassCastException.
            14 -> (target as CurriculumAdapter).onContentClick(payload as Content)
            else -> throw IllegalArgumentException("No action $action")
        }
    }
}
