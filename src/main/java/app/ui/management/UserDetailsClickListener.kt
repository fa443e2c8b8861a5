/*
 * A single click handler serves several views, with the behaviour chosen by the id fixed at
 * construction. Depending on that id, it opens a delete confirmation dialog, shows a tooltip
 * balloon over the profile title, opens one of two dialogs through the fragment's createDialog, or
 * navigates to the user-rooms screen. All views and resources come from the owning fragment, so
 * the fragment must have its binding and context available when a click arrives.
 */
package app.ui.management

import app.databinding.DownloadsItemBinding
import app.common.AppUtils
import app.common.ViewUtils
import app.download.ShimmerProfileBinding
import app.storage.appkinds.CacheHelper
import android.view.View
import com.skydoves.balloon.BalloonAlign
import com.skydoves.balloon.BalloonAnimation
import net.ralterex.medad.R
import net.ralterex.medad.rooms.rooms_management.usersManagement.UserDetailsFragment
import app.ui.adapter2.SimpleItemBinding

class UserDetailsClickListener(private val fragment: UserDetailsFragment, private val id: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            // Inflates the dialog layout, shows it, then fills in a fixed deletion message.
            0 -> {
                val binding = DownloadsItemBinding.inflate(fragment.layoutInflater)
                val dialog = AppUtils.showBindingDialog(fragment.requireContext(), binding, true)
                binding.message.text =
                    "کاربر مورد نظر «بیل گیتس» حذف خواهد شد."
                // The confirm button gets a ClickAction built from this dialog and case 1.
                binding.confirmButton.setOnClickListener(
                    ClickAction(dialog, 1)
                )
            }

            // The balloon is anchored to titleText. Its text joins two string resources with a
            // fixed line, a newline and the literal count 120.
            1 -> {
                (fragment.binding as ShimmerProfileBinding).apply {
                    ViewUtils.showBalloon(
                        titleText, "${fragment.getString(R.string.admins)} " +
                                "آموزش کار با نمونه‌سافت\n" + "${fragment.getString(R.string.all)} ${120} " +
                                fragment.getString(R.string.item), BalloonAlign.TOP, BalloonAnimation.FADE
                    )

                }
            }

            // Cases 2 and 3 pass a freshly inflated layout to createDialog, with dialog ids 6 and
            // 4 respectively.
            2 -> {
                val openUrlLayout =
                    CacheHelper.inflateButtonBinding(fragment.layoutInflater)
                fragment.createDialog(openUrlLayout, id = 6)
            }

            3 -> {
                val reportLayout =
                    SimpleItemBinding.inflate(fragment.layoutInflater)
                fragment.createDialog(reportLayout, id = 4)
            }

            else -> {
                // Any id outside 0..3, including negatives, lands here and navigates to the rooms
                // screen.
                fragment.navigateWithTransition(R.id.action_userDetailsFragment_to_userRoomsFragment, null)
            }
        }
    }
}
