/*
 * Opens the system picker for one document, adding read and persistable read-grant flags to the
 * intent the base contract builds, so the returned URI's permission can be persisted.
 */
package app.common

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts

class GrantedDocumentsContract : ActivityResultContracts.OpenDocument() {
    override fun createIntent(context: Context, input: Array<String>): Intent {
        val intent = super.createIntent(context, input)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
        return intent
    }
}
