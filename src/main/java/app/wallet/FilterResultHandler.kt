/*
 * Receives a date picked from the filter sheet's date picker. It writes the date into a button
 * label after a start or end prefix and stores both forms of the date in the shared Ref. Type 0
 * updates firstButton with the start prefix; any other type updates secondButton with the end
 * prefix.
 */
package app.wallet

import app.common.DatePickerResult
import app.download.RadioGroupBinding
import kotlin.jvm.internal.Ref
import net.ralterex.medad.my_danees.R
import net.ralterex.medad.my_danees.wallet.TransactionHistoryFragment

class FilterResultHandler(
    val listenerType: Int,
    val fragmentBinding: RadioGroupBinding,
    val startDateState: Ref.ObjectRef<Pair<String?, String?>?>,
    val fragment: TransactionHistoryFragment
) : (DatePickerResult) -> Unit {
    override fun invoke(result: DatePickerResult) {
        if (listenerType == 0) {
            val buttonLabel = StringBuilder(
                fragment.getString(R.string.start_date)
            ).append(" ")
            val displayValue = result.displayValue
            fragmentBinding.firstButton.setText(
                buttonLabel
                    .append(displayValue)
                    .toString()
            )
            // The pair holds the display text first and the API value second;
            // TransactionHistoryActions reads .first back as a button's label text.
            startDateState.element = Pair(displayValue, result.apiValue)
        } else {
            val buttonLabel = StringBuilder(
                fragment.getString(R.string.end_date)
            ).append(" ")
            val displayValue = result.displayValue
            fragmentBinding.secondButton.setText(
                buttonLabel
                    .append(displayValue)
                    .toString()
            )
            // Despite its name, startDateState here is whichever Ref the listener was built with,
            // and for secondButton that is the end-date Ref.
            startDateState.element = Pair(displayValue, result.apiValue)
        }
    }
}
