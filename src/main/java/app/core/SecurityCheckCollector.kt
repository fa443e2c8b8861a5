/*
 * A flow collector whose label picks how values are read: label 0 casts each value to ConsentState
 * and ignores it, while any other label casts to SecurityState and logs Compromised and Secure at
 * error level. The companion holds one shared instance for each mode.
 */
package app.core

import android.util.Log
import app.security.Accepted
import app.security.Compromised
import app.security.ConsentState
import app.security.Declined
import app.security.Pending
import app.security.Secure
import app.security.SecurityState
import app.security.Unverified
import kotlinx.coroutines.flow.FlowCollector

class SecurityCheckCollector(
    val label: Int
) : FlowCollector<Any?> {

    companion object {
        val CONSENT_CHECKER = SecurityCheckCollector(0)
        val SECURITY_CHECKER = SecurityCheckCollector(1)
    }

    override suspend fun emit(value: Any?) {
        when (label) {
            0 -> {
                // A value of any other type, or null, makes this cast throw.
                when (value as ConsentState) {
                    Accepted, Declined -> Unit
                }
            }

            else -> {
                // Unverified and Pending produce no log line.
                when (value as SecurityState) {
                    Compromised -> Log.e("SecurityCheck", "Remote check failed! Device is compromised.")
                    Secure -> Log.e("SecurityCheck", "Remote check Secure")
                    Unverified, Pending -> Unit
                }
            }
        }
    }
}
