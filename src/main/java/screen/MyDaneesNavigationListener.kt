/*
 * Every tap starts the notifications activity from the tapped view's context, with the
 * locale-aware transition from AppUtils.
 */
package screen

import android.content.Intent
import android.view.View
import app.common.AppUtils
import net.ralterex.medad.my_danees.notifications.NotificationsContainerActivity

/**
 * Navigation taps of the account hub header; kind 0 (the only one) opens the notifications list.
 */
class MyDaneesNavigationListener(private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val context = v.context
        AppUtils.startActivityWithLocaleAnimation(context, Intent(context, NotificationsContainerActivity::class.java))
    }
}
