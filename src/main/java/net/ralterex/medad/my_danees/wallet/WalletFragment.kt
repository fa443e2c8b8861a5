/*
 * Sets up the wallet screen: a payment-result listener in onCreate, then in onViewCreated a
 * transactions list shown on its shimmer adapter, five click listeners and a collector that runs
 * while the screen is started.
 */
package net.ralterex.medad.my_danees.wallet

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.WalletBinding
import app.filters.PlaceholderAdapter
import app.ui.adapter.MixedListAdapter
import app.ui.screens.appkinds.DispatchingCallback
import app.wallet.WalletClickListener
import app.wallet.WalletFragmentBase
import app.wallet.WalletStartedCollector
import app.wallet.WalletViewModel
import kotlinx.coroutines.launch
import net.ralterex.medad.R

/**
 * Wallet screen: balance card, the latest transactions and the history / top-up buttons. A
 * finished payment (fragment result "result_payment") reloads balance and transactions.
 */
class WalletFragment : WalletFragmentBase<WalletBinding>() {

    /** Set by WalletFragmentBase on first attach. */
    @JvmField
    var balanceAdapter: Any? = null

    /** Read (not used) before the top-up sheet opens, as the click listener does. */
    var paymentNavigator: Any? = null

    val walletViewModel: WalletViewModel by viewModels()
    /**
     * The same instance as walletViewModel, under a shorter name.
     */
    val viewModel: WalletViewModel get() = walletViewModel

    lateinit var transactionsAdapter: MixedListAdapter
    lateinit var transactionsShimmerAdapter: PlaceholderAdapter

    override fun createBinding(): WalletBinding = WalletBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so it survives view recreation. Only results set on
        // childFragmentManager under this key reach it, and only while this fragment is at least
        // started.
        childFragmentManager.setFragmentResultListener("result_payment", this, DispatchingCallback(0, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        transactionsAdapter = MixedListAdapter(null)
        transactionsShimmerAdapter = PlaceholderAdapter(R.layout.item_transaction_shimmer, 5)
        binding.transactionsList.layoutManager = LinearLayoutManager(requireContext())
        // The list starts on the shimmer adapter; transactionsAdapter is built above but is not
        // attached here.
        binding.transactionsList.adapter = transactionsShimmerAdapter

        binding.transactionsHistoryButton.setOnClickListener(WalletClickListener(this, 0))
        binding.increaseBalanceButton.setOnClickListener(WalletClickListener(this, 1))
        binding.errorState.root.setOnClickListener(WalletClickListener(this, 2))
        binding.walletBalanceError.setOnClickListener(WalletClickListener(this, 3))
        binding.showcaseLink.setOnClickListener(WalletClickListener(this, 4))

        // Cancelled when the view is destroyed; a new view starts a new collector.
        viewLifecycleOwner.lifecycleScope.launch(block = WalletStartedCollector(this))
    }

    companion object {
        /**
         * Exposes the fragment's binding through a static JVM method for callers outside the
         * class.
         */
        @JvmStatic
        fun bindingOf(fragment: WalletFragment): WalletBinding = fragment.binding
    }
}
