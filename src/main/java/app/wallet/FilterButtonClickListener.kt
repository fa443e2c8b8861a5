/*
 * Runs when one of the filter sheet's two date buttons is tapped: it opens a date picker whose
 * FilterResultHandler relabels a button and stores the picked date in the Ref given here.
 */
package app.wallet

import android.view.View
import app.download.RadioGroupBinding
import app.common.AppHelpers
import kotlin.jvm.internal.Ref
import net.ralterex.medad.my_danees.wallet.TransactionHistoryFragment

class FilterButtonClickListener(
    val listenerType: Int,
    val fragmentBinding: RadioGroupBinding,
    val startDateState: Ref.ObjectRef<Pair<String?, String?>?>,
    val fragment: TransactionHistoryFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The type is inverted: any nonzero type builds handler 0 (start date, firstButton), and
        // type 0 builds handler 1 (end date, secondButton).
        if (listenerType != 0) {
            AppHelpers.showDatePicker(
                fragment.requireContext(),
                FilterResultHandler(0, fragmentBinding, startDateState, fragment)
            )
        } else {
            AppHelpers.showDatePicker(
                fragment.requireContext(),
                FilterResultHandler(1, fragmentBinding, startDateState, fragment)
            )
        }
    }
}
