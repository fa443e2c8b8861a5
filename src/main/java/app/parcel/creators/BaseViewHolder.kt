package app.parcel.creators

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Common base of the app's list rows; the concrete holders keep their own bindings.
 */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
