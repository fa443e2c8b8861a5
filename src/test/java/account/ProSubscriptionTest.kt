/*
 * Takes a new, free user through buying a plan and checking out at the gateway. The plan sheet's
 * confirm is enabled only once a plan row is clicked. The checkout sheet must then show the
 * backend's order, the payable amount with no wallet deduction, and the top-up amount rules.
 * Paying launches a view intent for the gateway URL. returnFromGateway reopens the app through
 * RoutingActivity; after a pause and resume the screen stays free while the order is unpaid and
 * shows pro once markOrderPaid has marked it paid.
 */
package account

import support.awaitUntil
import support.settle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.checkout.CheckoutFragment
import app.payment.PaymentSession
import net.ralterex.medad.DaneesApp
import net.ralterex.medad.R
import net.ralterex.medad.my_danees.pro_subscription.ProSubscriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.TestApp

/**
 * J11 with J13's checkout sheet: a free user picks a plan, the purchase answers needs_topup (the
 * empty wallet pays nothing), the sheet shows the payable part and refuses a smaller top-up; paying
 * opens the gateway's page. Only this test's markOrderPaid pays; back through the callback link the
 * app sent (opened on RoutingActivity) the screen reads the subscription again and shows it.
 */
@RunWith(RobolectricTestRunner::class)
class ProSubscriptionTest {

    @Before
    fun setUp() {
        TestApp.start()
    }

    @Test
    fun freeUserBuysAPlanThroughTheGateway() {
        newUser()
        val app = ApplicationProvider.getApplicationContext<DaneesApp>()
        val controller = Robolectric.buildActivity(ProSubscriptionActivity::class.java).setup()
        val activity = controller.get()
        val binding = activity.binding as app.binding2.DetailBinding
        // The container is shown only after the subscription status has loaded, so the texts below
        // are read after that load.
        awaitUntil("status") { binding.container.isShown }
        assertEquals(app.getString(R.string.subscription_free_user), binding.secondaryButton.text.toString())
        assertTrue(binding.messageText.isShown)

        // The plan picker: the backend's two plans, confirm enabled once one is picked.
        binding.primaryButton.performClick()
        val sheet = activity.pricingAdapter!!
        val plans = sheet.secondaryText as RecyclerView
        // The identity check waits for the plans adapter to replace any earlier one, and the
        // backend offers exactly two plans.
        awaitUntil("plans") { plans.adapter === activity.plansAdapter && rowTexts(plans).size == 2 }
        assertTrue(rowTexts(plans)[0].toString(), rowTexts(plans)[0].contains("Monthly"))
        assertFalse(sheet.secondary.isEnabled)
        plans.getChildAt(0).performClick()
        // Clicking a plan row is enough to enable confirm.
        assertTrue(sheet.secondary.isEnabled)
        sheet.secondary.performClick()

        // The checkout sheet: nothing from the wallet, 180,000 to pay at the gateway.
        awaitUntil("checkout sheet") { (activity.supportFragmentManager.findFragmentByTag("checkout_sheet") as? CheckoutFragment)?.state != null }
        val checkout = activity.supportFragmentManager.findFragmentByTag("checkout_sheet") as CheckoutFragment
        val c = checkout.binding
        assertEquals(app.getString(R.string.payment_partial_success_title), c.bshCheckoutTitleTxt.text.toString())
        // Formatted amounts may carry no-break spaces, so they are replaced with plain ones before
        // comparing.
        assertEquals("180,000 Toman", c.bshCheckoutPayableTxt.text.toString().replace('\u00a0', ' '))
        assertEquals(View.GONE, c.bshCheckoutWalletDeductionContainer.visibility)
        awaitUntil("gateways") { rowTexts(c.bshCheckoutDriversRecycler).size == 1 }
        // The purchase created the latest order, and the sheet must show that same id.
        val order = TestApp.backend.lastOrderId()
        assertEquals("Order id: $order", c.bshCheckoutOrderIdTxt.text.toString())
        assertEquals("Load payment gateways for 180,000 Toman", c.bshCheckoutDriversHintTxt.text.toString().replace('\u00a0', ' '))

        // A top-up below the payable amount is refused on the sheet; the full amount is accepted.
        c.bshCheckoutTopupAmountTxt.setText("100000")
        assertTrue(c.tvAmountError.isShown)
        // A literal % in the error would mean a format placeholder left unfilled.
        assertFalse(c.tvAmountError.text.toString(), c.tvAmountError.text.contains("%"))
        assertFalse(c.bshCheckoutActionBtn.isEnabled)
        // 200000 is at least the 180,000 payable, so the error hides and the action is enabled
        // again.
        c.bshCheckoutTopupAmountTxt.setText("200000")
        assertFalse(c.tvAmountError.isShown)
        assertTrue(c.bshCheckoutActionBtn.isEnabled)
        // Twenty digits don't fit the amount: it stays as it was.
        c.bshCheckoutTopupAmountTxt.setText("9".repeat(20))
        // Twenty nines exceed Long.MAX_VALUE, about 9.2 × 10^18, and the field keeps its previous
        // formatted amount.
        assertEquals("200,000 Toman", c.bshCheckoutTopupAmountTxt.text.toString().replace('\u00a0', ' '))

        c.bshCheckoutActionBtn.performClick()
        awaitUntil("gateway page opened") { shadowOf(app).peekNextStartedActivity() != null }
        // nextStartedActivity consumes the queued intent, so the later peeks see only activities
        // started after this one.
        assertEquals(TestApp.backend.baseUrl() + "payment/gateway/" + order, shadowOf(app).nextStartedActivity.dataString)

        // Back unpaid: the sheet closes and the user is still free.
        returnFromGateway(order)
        // returnFromGateway leaves PaymentSession.checkoutTarget as "subscription", which marks
        // this checkout as belonging to the subscription screen.
        assertEquals("subscription", PaymentSession.checkoutTarget)
        // Pausing and resuming the activity puts it through onPause and onResume, as coming back
        // from the browser would.
        controller.pause().resume()
        awaitUntil("sheet closed") { activity.supportFragmentManager.findFragmentByTag("checkout_sheet") == null }
        // The settle gives the reload time to start before the wait reads the container.
        settle(500)
        awaitUntil("status again") { binding.container.isShown }
        assertEquals(app.getString(R.string.subscription_free_user), binding.secondaryButton.text.toString())

        // Paid at the gateway (this test's call): on return the screen shows the pro subscription.
        assertTrue(TestApp.backend.markOrderPaid(order))
        returnFromGateway(order)
        assertEquals("subscription", PaymentSession.checkoutTarget)
        controller.pause().resume()
        awaitUntil("pro") { binding.secondaryButton.text.toString() == app.getString(R.string.subscription_pro_user) }
        // The tertiary text must begin with "30 "; the failure message shows the whole text.
        assertTrue(binding.tertiaryButton.text.toString(), binding.tertiaryButton.text.startsWith("30 "))
        assertFalse(binding.messageText.isShown)
    }
}
