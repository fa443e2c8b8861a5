package net.ralterex.medad.my_danees.pro_subscription

import app.filters.PlaceholderAdapter
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.callbacks.CaseDispatcher
import app.compat.MiscUtils
import app.core.AssistantBaseActivity
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.DetailBinding
import dialogs.Dialog2
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.ralterex.medad.my_danees.R
import payment.PaymentResultHandler
import register.RegisterActivity
import app.ui.screens.DispatchingCallback
import app.adapter.LifecycleStateCollector
import app.adapter.OfferAdapter
import app.adapter.ProSubscriptionClickListener
import app.adapter.ProSubscriptionSource

@AndroidEntryPoint
class ProSubscriptionActivity : AssistantBaseActivity<DetailBinding>() {

    private val viewModel: ProSubscriptionSource by viewModels()

    @Inject
    lateinit var miscUtils: MiscUtils

    @Inject
    lateinit var dispatchingCallback: DispatchingCallback

    @Inject
    lateinit var dialog: Dialog2

    /**
     * Both adapters are assigned in onCreate. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listAdapter: OfferAdapter
    lateinit var checkoutSheet: PlaceholderAdapter

    override fun createBinding() = DetailBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        listAdapter = OfferAdapter(CaseDispatcher(19, this))

        checkoutSheet = PlaceholderAdapter(R.layout.dialog_background_placeholder, 5)

        // Bound to this activity's lifecycle, so a payment result is delivered only while it is at
        // least started. After recreation, registering again here picks up a pending result.
        supportFragmentManager.setFragmentResultListener("result_payment", this, PaymentResultHandler(2, this))

        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        binding.listView.subscribeButton.setOnClickListener(ProSubscriptionClickListener(this, 1))

        binding.primaryButton.setOnClickListener(ProSubscriptionClickListener(this, 2))

        lifecycleScope.launch { LifecycleStateCollector(this@ProSubscriptionActivity) }
    }

    override fun onResume() {
        super.onResume()
        // While the checkout sheet is still attached, resume does nothing. This keeps the pending
        // billing result from being handled under an open sheet.
        if(supportFragmentManager.findFragmentByTag("checkout_sheet") != null) return

        when {
            RegisterActivity.pendingDestination == "subscription" -> {
                // The flag is cleared before processing, so a later onResume does not handle the
                // same result again.
                RegisterActivity.pendingDestination = null
                viewModel.procBillingResult()
            }
        }
    }
}
