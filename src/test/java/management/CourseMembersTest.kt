/*
 * As a teacher, builds a new course with a Basic and a Premium plan and drives the members screens
 * on it. The first test checks the mobile validation in the add dialog, the not-found reply for an
 * unknown number, the add itself, search, and opening the details. The second test adds and
 * activates the student through the API, then changes the plan, removes the device and kicks the
 * member from the details screen. Dropdowns are awaited until both plans have loaded, and each
 * action is confirmed against the server through members().
 */
package management

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardGridBinding
import app.binding.FabBinding
import com.google.android.material.textfield.TextInputEditText
import net.ralterex.medad.R
import net.ralterex.medad.course_management.ManageCourseContainerActivity
import net.ralterex.medad.course_management.ManageCourseDashboardFragment
import net.ralterex.medad.course_management.usersManagement.ManageUsersFragment
import net.ralterex.medad.course_management.usersManagement.UserDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J12 the course members screen (list, search, add) and J13 a member's details (plan change, kick),
 * on a course of the teacher's own made for the test so the seed course keeps its members.
 */
@RunWith(RobolectricTestRunner::class)
class CourseMembersTest {
    private lateinit var token: String
    private lateinit var course: String
    /**
     * The id of the first listed plan, which the add flow must assign; it stays 0 until setUp
     * runs.
     */
    private var plan = 0

    @Before
    fun setUp() {
        token = Manage.teacher()
        // The reply may hold the course under "data" or at the top level; both shapes are
        // accepted.
        course = Manage.form(token, "courses", "title" to "Members course", "description" to "d")
            .asJsonObject.let { (it["data"] ?: it).asJsonObject["hash_id"].asString }
        // Two plans exist so the dropdowns below can be awaited until their count is 2.
        Manage.api(token, "POST", "courses/$course/access-plans",
            """{"title":"Basic","duration_days":30,"max_total_devices":1,"max_android_devices":1,"max_windows_devices":1,"web_access_enabled":true,"is_watermark_active":false}""")
        Manage.api(token, "POST", "courses/$course/access-plans",
            """{"title":"Premium","duration_days":60,"max_total_devices":2,"max_android_devices":1,"max_windows_devices":1,"web_access_enabled":true,"is_watermark_active":false}""")
        plan = Manage.api(token, "GET", "courses/$course/access-plans").asJsonObject["data"].asJsonArray[0].asJsonObject["id"].asInt
    }

    /**
     * per_page=50 keeps every member of this small course on one page.
     */
    private fun members() = Manage.api(token, "GET", "courses/$course/members?per_page=50").asJsonObject["data"].asJsonArray.map { it.asJsonObject }

    /**
     * Shown text in the list's views, in tree order; rows off screen or hidden do not count.
     */
    private fun rows(list: RecyclerView): List<String> = list.allViews().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /**
     * The dashboard's punchBody card opens the members fragment.
     */
    private fun openMembers(): Pair<ManageCourseContainerActivity, ManageUsersFragment> {
        val activity = Manage.launch(course, "Members course").get()
        (Manage.current<ManageCourseDashboardFragment>(activity).binding as CardGridBinding).punchBody.performClick()
        return activity to Manage.current<ManageUsersFragment>(activity)
    }

    /**
     * The fab opens the add dialog; dialogBinding is null until the dialog exists, so it is polled
     * before the mobile is typed.
     */
    private fun addDialog(fragment: ManageUsersFragment, mobile: String) = fragment.let {
        (it.binding as FabBinding).fab.performClick()
        Manage.idle()
        val dialog = Manage.await("the add dialog") { it.dialogBinding }
        (dialog.mobileInput as TextInputEditText).setText(mobile)
        dialog
    }

    @Test
    fun listAddSearchAndOpenAMember() {
        val (activity, fragment) = openMembers()
        val list = (fragment.binding as FabBinding).list
        // Only the teacher (owner) is a member yet.
        Manage.await("the owner listed") { rows(list).any { it.contains("Sara") } }

        // The add dialog refuses a bad mobile on screen, then adds the student with the picked plan.
        val dialog = addDialog(fragment, "12")
        (dialog.secondaryButton as View).performClick()
        Manage.idle()
        assertEquals(activity.getString(R.string.not_valid_mobile), (dialog.errorText as TextView).text.toString())
        // A mobile no user has: the server's 404 offers the not-found choices, nothing is added.
        val plansFirst = dialog.roleDropdown as com.google.android.material.textfield.MaterialAutoCompleteTextView
        // The plan list loads asynchronously; a count of 2 means both plans are in.
        Manage.await("the plans loaded") { plansFirst.adapter?.takeIf { it.count == 2 } }
        // The listener is called directly with position 0, selecting the first plan as a tap
        // would.
        plansFirst.onItemClickListener.onItemClick(null, plansFirst, 0, 0)
        (dialog.mobileInput as TextInputEditText).setText("09120009999")
        (dialog.secondaryButton as View).performClick()
        // A number no user has makes the server reply 404, and a dialog offers the not-found
        // choices.
        Manage.await("the not-found choices") { Manage.texts(dialogRoot()).contains(activity.getString(R.string.member_not_found_message)) }
        // Only the owner is still a member.
        assertEquals(1, members().size)
        // Only the not-found dialog is dismissed; the add dialog's binding stays in use.
        Manage.latestDialog()!!.dismiss()
        Manage.idle()
        (dialog.mobileInput as TextInputEditText).setText("09120000002")
        val plans = dialog.roleDropdown as com.google.android.material.textfield.MaterialAutoCompleteTextView
        // The dropdown is awaited again before the second pick.
        Manage.await("the plans loaded") { plans.adapter?.takeIf { it.count == 2 } }
        plans.onItemClickListener.onItemClick(null, plans, 0, 0)
        (dialog.secondaryButton as View).performClick()
        Manage.await("the student added") { members().any { it["user"].asJsonObject["first_name"].asString == "Reza" } }
        // The stored plan is the first plan picked in the dialog.
        assertEquals(plan, members().first { it["user"].asJsonObject["first_name"].asString == "Reza" }["course_access_plan_id"].asInt)
        Manage.await("the student listed") { rows(list).any { it.contains("Reza") } }

        // Search narrows the list to the matching member.
        val header = list.allViews().filterIsInstance<TextInputEditText>().first()
        header.setText("Reza")
        // Both conditions must hold: the match is shown and the owner is filtered out.
        Manage.await("the search applied") { rows(list).let { r -> r.any { it.contains("Reza") } && r.none { it.contains("Sara") } } }

        // Tapping the row opens its details.
        list.allViews().filterIsInstance<TextView>().first { it.text.contains("Reza") }.let { row ->
            generateSequence(row as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        }
        // The row's click replaces the members fragment with the details fragment.
        val details = Manage.current<UserDetailsFragment>(activity)
        Manage.await("the member's details") { Manage.texts(details.requireView()).any { it.contains("Reza") } }
    }

    /**
     * Null once the member is gone, which the kick check relies on.
     */
    private fun member(first: String) = members().firstOrNull { it["user"].asJsonObject["first_name"].asString == first }

    /**
     * Climbs from the matching text to its first clickable ancestor, clicks it, then idles so the
     * navigation lands.
     */
    private fun clickRow(root: View, text: String) =
        root.allViews().filterIsInstance<TextView>().first { it.isShown && it.text.contains(text) }.let { row ->
            generateSequence(row as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
            Manage.idle()
        }

    @Test
    fun memberDetailsChangePlanResetDeviceAndKick() {
        // The student joins with the first plan and activates this device (as the student), then the
        // teacher manages them.
        val student = support.TestApp.signIn(support.TestApp.STUDENT).token
        // The member is added through the API with the first plan; the phone is sent as a country
        // code and a number.
        Manage.api(token, "POST", "courses/$course/members",
            """{"phone_cc":"98","phone_number":"9120000002","course_access_plan_id":$plan,"role":"student","force":false}""")
        // Activating as the student creates the device record that the details screen lists below.
        Manage.api(student, "POST", "courses/$course/access-plans/devices/activate")
        // The teacher is signed in again after the student's sign-in, and the token is refreshed
        // for the requests below.
        token = Manage.teacher()
        // Index 1 is the second plan created in setUp, the Premium one.
        val premium = Manage.api(token, "GET", "courses/$course/access-plans").asJsonObject["data"].asJsonArray[1].asJsonObject["id"].asInt

        val (activity, fragment) = openMembers()
        val list = (fragment.binding as FabBinding).list
        Manage.await("the student listed") { rows(list).any { it.contains("Reza") } }
        clickRow(list, "Reza")
        val details = Manage.current<UserDetailsFragment>(activity)
        val binding = details.binding as app.binding.DetailBinding
        // The activated device shows up in the details screen under a name containing Robolectric.
        Manage.await("the member's device listed") { Manage.texts(binding.root).any { it.contains("Robolectric") } }

        // The plan is changed from the edit sheet's plan list.
        binding.searchLayout.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        Manage.idle()
        val sheet = Manage.await("the edit sheet") { details.shimmerBinding }
        Manage.await("the plans listed") { sheet.dropdown.adapter?.takeIf { it.count == 2 } }
        // Position 1 picks the second plan, matching premium above.
        sheet.dropdown.onItemClickListener.onItemClick(null, sheet.dropdown, 1, 1)
        sheet.submit.performClick()
        // Polls the server until the member's plan id equals premium.
        Manage.await("the plan saved") { member("Reza")?.get("course_access_plan_id")?.asInt == premium }

        // A device row's tap removes that activation.
        binding.root.allViews().filterIsInstance<TextView>().first { it.isShown && it.text.contains("Robolectric") }.let { title ->
            val row = generateSequence(title as View) { it.parent as? View }.first { it.parent is RecyclerView }
            // The first clickable descendant other than the row is the control that removes the
            // activation.
            row.allViews().first { it !== row && it.hasOnClickListeners() }.performClick()
            Manage.idle()
        }
        Manage.await("the device removed") {
            // The member's detail JSON no longer mentions the device once it has been removed.
            Manage.api(token, "GET", "courses/$course/members/${member("Reza")!!["id"].asInt}").toString().contains("Robolectric").not()
        }

        // Kick asks first; confirming removes the member.
        binding.addButton.performClick()
        Manage.idle()
        // Confirming in the dialog removes the member; the server is then polled until the member
        // is gone.
        dialogRoot().clickText(activity.getString(R.string.yes))
        Manage.await("the member removed") { member("Reza") == null }
    }
}
