/*
 * Starts AuthContainerActivity from the given context, attaching the version status under the
 * version_status extra only when one is passed, so a null status leaves the intent without that
 * extra.
 */
package app.auth

import android.content.Context
import android.content.Intent
import app.model.AppVersionStatus
import net.ralterex.medad.auth.AuthContainerActivity

/** Starts the sign-in screens. */
class AuthNavigator {

    /**
     * Opens the sign-in container; the version status, when given, travels as `version_status` so
     * the sign-in screen can show a forced update.
     */
    fun navigateToAuthAsStashed(context: Context, versionStatus: AppVersionStatus?) {
        val intent = Intent(context, AuthContainerActivity::class.java)
        if (versionStatus != null) intent.putExtra("version_status", versionStatus)
        context.startActivity(intent)
    }
}
