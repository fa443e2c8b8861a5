package app.contentmanagement

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.card.MaterialCardView

/**
 * The curriculum's content row with an upload job (layout 0x7f0d0184) as CurriculumAdapter binds
 * it: pause (imageThree), resume (imageOne) and cancel (imageTwo) buttons, the waiting spinner
 * (container), the file name, the progress bar and its percent label.
 */
class StateBinding(
    @JvmField val card: MaterialCardView,
    @JvmField val imageTwo: ImageView,
    @JvmField val imageThree: ImageView,
    @JvmField val imageOne: ImageView,
    @JvmField val titleLabel: TextView,
    @JvmField val dragHandle: ImageView,
    @JvmField val inputField: TextView,
    @JvmField val subtitle: TextView,
    @JvmField val container: View,
    @JvmField val divider: TextView,
    @JvmField val progress: View,
)
