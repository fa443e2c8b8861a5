/*
 * Holds the views of one access-plan row. inflate builds the row from item_access_plan, finds its
 * title, summary and menu button by id, and keeps them together with the root, so callers reach
 * each view directly without looking it up again.
 */
package app.itembinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import net.ralterex.medad.R

/**
 * View binding of an access plan's row (layout item_access_plan): its title, its summary (duration
 * and device limits) and the row's menu button.
 */
class ChapterItemBinding(
    @JvmField val root: LinearLayout,
    @JvmField val title: TextView,
    @JvmField val summary: TextView,
    @JvmField val menuButton: ImageButton,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ChapterItemBinding {
            // Inflating with attachToParent false makes inflate return the row itself rather than
            // the parent, which is why the cast to LinearLayout holds; attaching is then done by
            // hand.
            val root = inflater.inflate(R.layout.item_access_plan, parent, false) as LinearLayout
            // With a null parent, a request to attach is skipped without error.
            if (attachToParent) parent?.addView(root)
            return ChapterItemBinding(
                root,
                root.findViewById(R.id.access_plan_title),
                root.findViewById(R.id.access_plan_summary),
                root.findViewById(R.id.access_plan_menu),
            )
        }
    }
}
