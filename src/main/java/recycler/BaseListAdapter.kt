package recycler

import androidx.recyclerview.widget.RecyclerView
import app.parcel.creators.BaseViewHolder

/**
 * Base of the small fixed-row adapters (section headers, single rows) whose rows are [BaseViewHolder]s.
 */
abstract class BaseListAdapter : RecyclerView.Adapter<BaseViewHolder>()
