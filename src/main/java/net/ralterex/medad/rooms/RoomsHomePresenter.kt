/*
 * Builds and starts the intent for an online session from any Context.
 */
package net.ralterex.medad.rooms

import android.content.Context
import android.content.Intent
import net.ralterex.medad.core.security.SecurityHelper
import net.ralterex.medad.online_session.OnlineSessionActivity

/**
 * Opens an online session: starts OnlineSessionActivity with the join URL and the watermark text
 * signed the way the activity verifies it.
 */
class RoomsHomePresenter {
    fun openSession(context: Context, url: String, watermarkText: String?) {
        val intent = Intent(context, OnlineSessionActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("watermark_text", watermarkText)
        // The signature is made from the same watermarkText that is put in the intent, null
        // included, so the two extras match.
        intent.putExtra("watermark_signature", SecurityHelper.generateSignature(watermarkText))
        context.startActivity(intent)
    }
}
