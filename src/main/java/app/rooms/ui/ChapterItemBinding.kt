/*
 * A hand-written view binding for one session row. inflate builds the row from its layout and
 * looks up every child view once, so callers read them as plain fields. getRoot hands the row to
 * any code that takes a ViewBinding.
 */
package app.rooms.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import net.ralterex.medad.R

/**
 * View binding of a room session's row (layout item_room_session) as SessionsAdapter binds it:
 * start date, status icon and text, participant count, and the menu, participants, view-recorded
 * and download buttons.
 */
class ChapterItemBinding(
    @JvmField val root: LinearLayout,
    @JvmField val sessionDateText: TextView,
    @JvmField val statusIcon: ImageView,
    @JvmField val statusText: TextView,
    @JvmField val participantsText: TextView,
    @JvmField val menuButton: ImageButton,
    @JvmField val participantsButton: Button,
    @JvmField val viewRecordedButton: Button,
    @JvmField val downloadButton: Button,
) : ViewBinding {
    /**
     * This is the LinearLayout that inflate cast the layout's root to.
     */
    override fun getRoot(): View = root

    companion object {
        /**
         * JvmStatic and JvmOverloads let Java call ChapterItemBinding.inflate(inflater, parent)
         * without the flag, which then defaults to false.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean = false): ChapterItemBinding {
            // Inflating with attach false still uses parent for the root's layout params. The cast
            // throws ClassCastException if the layout's root is not a LinearLayout.
            val root = inflater.inflate(R.layout.item_room_session, parent, false) as LinearLayout
            // Attaching by hand keeps the inflated row, not the parent, as root. With a null
            // parent nothing is attached.
            if (attachToParent) parent?.addView(root)
            // The arguments follow the constructor's order, and every id is looked up under the
            // same row.
            return ChapterItemBinding(
                root,
                root.findViewById(R.id.sessionDateText),
                root.findViewById(R.id.sessionStatusIcon),
                root.findViewById(R.id.sessionStatusText),
                root.findViewById(R.id.sessionParticipantsText),
                root.findViewById(R.id.sessionMenuButton),
                root.findViewById(R.id.sessionParticipantsButton),
                root.findViewById(R.id.sessionViewRecordedButton),
                root.findViewById(R.id.sessionDownloadButton),
            )
        }
    }
}
