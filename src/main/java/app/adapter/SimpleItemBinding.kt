/*
 * Holds the already-inflated views of one plan row, so an adapter can reach them without view
 * lookups. getRoot narrows the ViewBinding root to the card type, and the row's holder passes
 * rootView straight to its base.
 */
package app.adapter

import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.radiobutton.MaterialRadioButton

/**
 * The subscription-plan row (layout item_offer_simple) that OfferAdapter binds: the discount
 * badge ([downloadButton]), the plan badge ([openButton]), the price ([durationText]) and the
 * struck-through original price ([offerTypeText]).
 */
class SimpleItemBinding(
    @JvmField val rootView: MaterialCardView,
    @JvmField val downloadButton: MaterialButton,
    @JvmField val openButton: MaterialButton,
    @JvmField val selectRadio: MaterialRadioButton,
    @JvmField val titleText: TextView,
    @JvmField val durationText: TextView,
    @JvmField val offerTypeText: TextView,
) : ViewBinding {
    /**
     * Because this returns the card type, callers need no cast.
     */
    override fun getRoot(): MaterialCardView = rootView
}
