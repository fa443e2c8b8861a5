package account

import support.awaitUntil
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.binding2.FormBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import net.ralterex.medad.DaneesApp
import net.ralterex.medad.R
import net.ralterex.medad.my_danees.user_profile.UserProfileContainerActivity
import net.ralterex.medad.my_danees.user_profile.UserProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import support.TestApp

/**
 * J6 from the account hub's profile row: the signed-in user's name and phone, a name change, a
 * phone change (refused for another account's number; with the code sent to a free one), a picture
 * picked into the crop sheet, sign-out
 * (the backend drops the token, the app starts again at routing; the app's restart-with-exit path is
 * not reached).
 */
@RunWith(RobolectricTestRunner::class)
class UserProfileTest {

    @Before
    fun setUp() {
        TestApp.start()
    }

    @Test
    fun profileNameAndPhoneChange() {
        val user = newUser("Mina", "Karimi")
        val activity = Robolectric.buildActivity(UserProfileContainerActivity::class.java).setup().get()
        val profile = activity.supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as UserProfileFragment
        val b = profile.binding as FormBinding
        awaitUntil("profile") { b.emailInput.text.toString() == "Mina" }
        assertEquals("+98" + user.number, b.confirmInput.text.toString())
        assertEquals("Karimi", b.passwordInput.text.toString())

        // First name: the edit sheet, prefilled; saved on the backend and shown.
        b.emailLayout.findViewById<android.view.View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val input = dialog.findViewById<TextInputEditText>(R.id.editNameInput)
        assertEquals("Mina", input.text.toString())
        input.setText("Mona")
        dialog.findViewById<Button>(R.id.editNameConfirm).performClick()
        awaitUntil("name saved") { b.emailInput.text.toString() == "Mona" }
        assertTrue(user.call("GET", "users/me").toString().contains("\"Mona\""))

        // Phone: a number of another account is refused with the backend's message in the sheet.
        b.confirmLayout.findViewById<android.view.View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val number = sheet.findViewById<TextInputEditText>(R.id.change_phone_number)!!
        assertEquals(user.number, number.text.toString())
        val error = sheet.findViewById<TextView>(R.id.change_phone_error)!!
        number.setText(TestApp.STUDENT)
        sheet.findViewById<Button>(R.id.change_phone_verify)!!.performClick()
        awaitUntil("refused") { error.isShown && error.text.isNotEmpty() }
        assertTrue(error.text.toString(), error.text.contains("another account"))

        // A free number: the code goes to it, and with the code the phone changes.
        val newNumber = (user.number.toLong() + 1).toString()
        number.setText(newNumber)
        sheet.findViewById<Button>(R.id.change_phone_verify)!!.performClick()
        awaitUntil("code step") { sheet.findViewById<android.view.View>(R.id.change_phone_code_row)!!.isShown }
        val code = sheet.findViewById<com.jakode.verifycodeedittext.VerifyCodeEditText>(R.id.change_phone_code)!!
        code.setText(TestApp.backend.lastOtp("98$newNumber")!!)
        sheet.findViewById<Button>(R.id.change_phone_verify)!!.performClick()
        awaitUntil("phone changed") { b.confirmInput.text.toString() == "+98$newNumber" }
        assertTrue(user.call("GET", "users/me").toString().contains(newNumber))

        // Picture: the document picker's image opens in the crop sheet (its crop and upload are not
        // checked here: the cropper's image decoding doesn't run under Robolectric's graphics).
        val png = java.io.File(activity.cacheDir, "face.png")
        png.writeBytes(android.util.Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0))
        fun optionRows(): List<android.view.View> {
            val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
            val title = allViews(sheet.window!!.decorView).filterIsInstance<TextView>().first { it.text == profile.getString(2132017599) }
            val list = title.parent as android.view.ViewGroup
            return (1 until list.childCount).map { list.getChildAt(it) }
        }
        b.submitButton.performClick()
        assertEquals(1, optionRows().size)
        optionRows()[0].performClick()
        val shadowActivity = org.robolectric.Shadows.shadowOf(activity)
        val picker = shadowActivity.nextStartedActivityForResult
        assertEquals(android.content.Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        shadowActivity.receiveResult(picker.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(png)))
        // The crop sheet opens on the picked image; its confirm hands the cropped picture back.
        awaitUntil("crop sheet") { profile.parentFragmentManager.fragments.any { it is app.ui.ImageCropDialog && it.view != null } }
        val crop = profile.parentFragmentManager.fragments.first { it is app.ui.ImageCropDialog }
        assertEquals(android.net.Uri.fromFile(png), crop.requireArguments().getParcelable<android.net.Uri>("arg_uri"))
        (crop as androidx.fragment.app.DialogFragment).dismiss()
        ShadowDialog.getLatestDialog()?.dismiss()

        // Sign out: the backend forgets the token and the app starts again at routing.
        val started = org.robolectric.Shadows.shadowOf(ApplicationProvider.getApplicationContext<DaneesApp>())
        while (started.nextStartedActivity != null) Unit // the picker's intent
        b.actionsRow.performClick()
        val confirm = ShadowDialog.getLatestDialog()
        confirm.findViewById<Button>(R.id.confirm_dialog_confirm).performClick()
        val app = ApplicationProvider.getApplicationContext<DaneesApp>()
        awaitUntil("restarted at routing") { org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(net.ralterex.medad.intro.RoutingActivity::class.java.name,
            org.robolectric.Shadows.shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(runCatching { user.call("GET", "users/me") }.exceptionOrNull()?.message.orEmpty().contains("401"))
    }

    /** A one-digit country code: the phone sheet is prefilled with that code and the whole number. */
    @Test
    fun phoneSheetKeepsAOneDigitCode() {
        val user = newUser("Sam", "Lee", cc = "1")
        val activity = Robolectric.buildActivity(UserProfileContainerActivity::class.java).setup().get()
        val profile = activity.supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as UserProfileFragment
        val b = profile.binding as FormBinding
        awaitUntil("profile") { b.confirmInput.text.toString() == "+1" + user.number }
        b.confirmLayout.findViewById<android.view.View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertEquals(user.number, sheet.findViewById<TextInputEditText>(R.id.change_phone_number)!!.text.toString())
        assertEquals("+1", sheet.findViewById<TextInputEditText>(R.id.change_phone_country_code)!!.text.toString())
    }
}
