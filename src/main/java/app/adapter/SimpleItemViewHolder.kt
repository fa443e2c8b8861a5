package app.adapter

import app.parcel.creators.BaseViewHolder

/** A subscription-plan row of [adapter] (its SELECTION kind). */
class SimpleItemViewHolder(
    @JvmField val adapter: OfferAdapter,
    @JvmField val binding: SimpleItemBinding,
) : BaseViewHolder(binding.rootView)
