package app.wallet

import android.content.Intent
import android.net.Uri
import android.view.View
import app.balance.ui.PaymentAmountFragment
import net.ralterex.medad.R
import net.ralterex.medad.my_danees.wallet.WalletFragment

/**
 * One listener class serves every wallet button; action selects the behaviour, and any unmatched
 * value opens the website.
 */
class WalletClickListener(
    private val fragment: WalletFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) = when (action) {

        // 🟢 0 → View transactions
        0 -> fragment.navigateWithTransition(
            R.id.action_walletFragment_to_transactionHistoryFragment
        )

        // 🔵 1 → Show Payment Amount Fragment/Sheet
        1 -> {
            // The payment navigator must be initialized before the sheet is shown
            fragment.paymentNavigator
            // Shown as a child sheet under this tag, so it is tied to this fragment's lifecycle.
            PaymentAmountFragment().show(
                fragment.childFragmentManager,
                "increase_balance_sheet"
            )
        }

        // 🟣 2 → Reload wallet
        2 -> fragment.walletViewModel.refreshTransactions()

        // 🟠 3 → Refresh wallet
        3 -> fragment.walletViewModel.refreshBalance()

        // 🌐 default → open website
        else -> {
            // Needs an app that handles ACTION_VIEW for web links; without one, startActivity
            // throws ActivityNotFoundException.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://wallet-app.example/#showcase"))
            fragment.startActivity(intent)
        }
    }
}
