/*
 * Tops up a new user's wallet through its sheet. The wallet fragment sits one level under the
 * container, and its top-up sheet opens under the increase_balance_sheet tag with one gateway
 * listed. Submitting with no amount creates no order and starts nothing. A preset amount then
 * leads to a view intent on the gateway URL for the new order. After markOrderPaid,
 * returnFromGateway and a pause and resume, the sheet is gone, and the balance and one deposit row
 * show the paid amount.
 */
package account

import support.awaitUntil
import support.settle
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.balance.ui.PaymentAmountFragment
import app.payment.PaymentSession
import net.ralterex.medad.DaneesApp
import net.ralterex.medad.my_danees.wallet.WalletContainerActivity
import net.ralterex.medad.my_danees.wallet.WalletFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.TestApp

/**
 * J13, the wallet's top-up sheet: an amount and a gateway, the charge opens the gateway's page in the
 * browser; back through the callback link the app sent (opened on RoutingActivity) the sheet closes
 * and the wallet reloads. The stand-in gateway pays nothing: only this test's markOrderPaid does.
 */
@RunWith(RobolectricTestRunner::class)
class TopUpTest {

    @Before
    fun setUp() {
        TestApp.start()
    }

    @Test
    fun topUpOpensTheGatewayAndReloadsTheWalletOnReturn() {
        newUser()
        val app = ApplicationProvider.getApplicationContext<DaneesApp>()
        val controller = Robolectric.buildActivity(WalletContainerActivity::class.java).setup()
        val wallet = controller.get().supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as WalletFragment
        // The binding is reached through WalletFragment.bindingOf rather than a property.
        val binding = WalletFragment.bindingOf(wallet)
        awaitUntil("zero balance") { binding.walletBalance.isShown }
        // The first balance text is kept so the later wait can tell the balance has been reloaded.
        val zero = binding.walletBalance.text.toString()

        binding.increaseBalanceButton.performClick()
        awaitUntil("top-up sheet") { wallet.childFragmentManager.findFragmentByTag("increase_balance_sheet")?.view != null }
        val sheet = wallet.childFragmentManager.findFragmentByTag("increase_balance_sheet") as PaymentAmountFragment
        awaitUntil("gateways listed") { rowTexts(sheet.binding.driversRecycler).size == 1 }
        assertTrue(rowTexts(sheet.binding.driversRecycler)[0].toString(), rowTexts(sheet.binding.driversRecycler)[0].any { it.contains("Test gateway") })

        // No amount chosen: nothing is charged.
        val before = TestApp.backend.lastOrderId()
        sheet.binding.submitButton.performClick()
        settle(500)
        // An unchanged lastOrderId and no started activity show that submitting with no amount
        // reached neither the backend nor the browser.
        assertEquals(before, TestApp.backend.lastOrderId())
        assertNull(shadowOf(app).nextStartedActivity)

        // A typed amount wins over nothing; a preset picked later replaces it.
        sheet.binding.amountInput.setText("25000")
        // The typed 25000 is replaced by the 100k preset, and the balance later reads 100,000,
        // which shows the preset is the amount charged.
        sheet.binding.amount100k.performClick()
        sheet.binding.submitButton.performClick()
        awaitUntil("gateway page opened") { shadowOf(app).peekNextStartedActivity() != null }
        // nextStartedActivity removes the intent from the queue, so later checks see only newer
        // launches.
        val browser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        val order = TestApp.backend.lastOrderId()
        assertEquals(TestApp.backend.baseUrl() + "payment/gateway/" + order, browser.dataString)

        // The gateway page is paid (the test's own call), and the browser returns to the app.
        assertTrue(TestApp.backend.markOrderPaid(order))
        returnFromGateway(order)
        // After the return, PaymentSession.checkoutTarget reads "wallet", which marks this
        // checkout as the wallet's.
        assertEquals("wallet", PaymentSession.checkoutTarget)
        // The pause and resume put the activity through onPause and onResume, as the return from
        // the browser would.
        controller.pause().resume()
        awaitUntil("sheet closed and wallet reloaded") {
            wallet.childFragmentManager.findFragmentByTag("increase_balance_sheet") == null &&
                binding.walletBalance.isShown && binding.walletBalance.text.toString() != zero
        }
        assertEquals("100,000 Toman", binding.walletBalance.text.toString().replace('\u00a0', ' '))
        awaitUntil("the deposit listed") { rowTexts(binding.transactionsList).size == 1 }
        // The new user has exactly one transaction, the deposit, and its row text begins with
        // +100,000.
        assertTrue(rowTexts(binding.transactionsList)[0].any { it.startsWith("+100,000") })
    }
}
