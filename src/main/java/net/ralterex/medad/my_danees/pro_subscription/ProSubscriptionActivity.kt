/*
 * Runs the pro subscription screen: plan offers go through OfferAdapter, with PlaceholderAdapter
 * also prepared; payment results arrive through the "result_payment" fragment result; a coroutine
 * collects lifecycle state. While the plan picker sheet is open, pricingAdapter and billingHelper
 * hold it. On each resume, if no "checkout_sheet" fragment exists and
 * PaymentSession.checkoutTarget equals "subscription", the target is cleared and the view model
 * processes the billing result.
 */
package net.ralterex.medad.my_danees.pro_subscription

import app.inject.ActivityInjector
import app.filters.PlaceholderAdapter
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.callbacks.CaseDispatcher
import app.compat.appkinds.MiscUtils
import app.core.AssistantBaseActivity
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.DetailBinding
import com.google.android.material.bottomsheet.BottomSheetDialog as Dialog2
import app.binding.PlansSheetBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.ralterex.medad.R
import app.payment.PaymentSession
import app.ui.screens.appkinds.DispatchingCallback
import app.adapter.LifecycleStateCollector
import app.adapter.OfferAdapter
import app.adapter.ProSubscriptionClickListener
import app.adapter.SubscriptionViewModel

@AndroidEntryPoint
class ProSubscriptionActivity : AssistantBaseActivity<DetailBinding>() {

    init {
        // Sets the navigator and settings store (ActivityInjector kind 18) once a context exists.
        addOnContextAvailableListener(ActivityInjector(this, 18))
    }

    /** Its JVM getter is renamed: getViewModel() is the function below, which Kotlin callers name. */
    @get:JvmName("viewModelProperty")
    val viewModel: SubscriptionViewModel by viewModels()

    /**
     * viewModels() creates the model lazily on first access, scoped to this activity so it
     * survives configuration changes.
     */
    fun getViewModel(): SubscriptionViewModel = viewModel

    @Inject
    lateinit var controller: MiscUtils

    @Inject
    lateinit var dispatchingCallback: DispatchingCallback

    @Inject
    lateinit var dialog: Dialog2

    lateinit var plansAdapter: OfferAdapter
    lateinit var plansShimmerAdapter: PlaceholderAdapter

    /** The open plan picker sheet's views and the sheet itself; null while it is closed. */
    @JvmField
    var pricingAdapter: PlansSheetBinding? = null
    @JvmField
    var billingHelper: Dialog2? = null

    /** Read before the checkout sheet opens; no injector sets it. */
    var paymentNavigator: Any? = null

    /**
     * Throws NullPointerException when called while billingHelper is null, that is, while no sheet
     * is open.
     */
    fun getSheetController(): Dialog2 = billingHelper!!

    override fun createBinding() = DetailBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set in onCreate; reading plansAdapter earlier throws
        // UninitializedPropertyAccessException.
        plansAdapter = OfferAdapter(CaseDispatcher(19, this))

        plansShimmerAdapter = PlaceholderAdapter(R.layout.dialog_background_placeholder, 5)

        // Passing this as the lifecycle owner delivers results only while the activity is at least
        // started and removes the listener on destroy.
        supportFragmentManager.setFragmentResultListener("result_payment", this, DispatchingCallback(2, this))

        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        binding.listView.actionButton.setOnClickListener(ProSubscriptionClickListener(this, 1))

        binding.primaryButton.setOnClickListener(ProSubscriptionClickListener(this, 2))

        // The collector runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { LifecycleStateCollector(this@ProSubscriptionActivity)() }
    }

    override fun onResume() {
        super.onResume()
        // While the checkout sheet is still showing, the target is left as it is, so it can be
        // handled on a later resume.
        if(supportFragmentManager.findFragmentByTag("checkout_sheet") != null) return

        when {
            PaymentSession.checkoutTarget == "subscription" -> {
                // Clearing the target before processing keeps a later resume from handling the
                // same result again.
                PaymentSession.checkoutTarget = null
                viewModel.procBillingResult()
            }
        }
    }
}
