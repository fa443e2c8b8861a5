package app.parcel.creators

import androidx.recyclerview.widget.RecyclerView

/**
 * Common base of the app's plain list adapters, whose rows are [BaseViewHolder]s.
 */
abstract class BaseAdapter : RecyclerView.Adapter<BaseViewHolder>()
