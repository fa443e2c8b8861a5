/*
 * Builds the intent to MainActivity with only the extras that are set and starts it from the given
 * context. JvmOverloads gives Java callers the overloads navigate(context) and navigate(context,
 * status) as well.
 */
package app.session

import android.content.Context
import android.content.Intent
import app.model.AppVersionStatus
import net.ralterex.medad.main.MainActivity

/**
 * The main-screen navigator (the screens hold it as `mainNavigator`): starts MainActivity with the
 * extras it reads.
 */
class SessionRepository {

    /**
     * [versionStatus] travels as `version_status` (the update dialog), [showProTrialWelcome] as
     * `show_pro_trial_welcome` (the trial welcome dialog).
     */
    @JvmOverloads
    fun navigate(context: Context, versionStatus: AppVersionStatus? = null, showProTrialWelcome: Boolean = false) {
        val intent = Intent(context, MainActivity::class.java)
        // A null versionStatus or a false flag adds no extra, so MainActivity finds that key
        // absent.
        if (versionStatus != null) intent.putExtra("version_status", versionStatus)
        if (showProTrialWelcome) intent.putExtra("show_pro_trial_welcome", true)
        context.startActivity(intent)
    }
}
