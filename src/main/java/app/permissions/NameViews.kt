/*
 * Requests Android runtime permissions for an activity or a fragment and reports the outcome
 * through PermissionCallbacks. The constructor registers a multiple-permissions launcher on the
 * host and keeps the host's activity for the permission checks. requestPermissions skips
 * permissions already held and launches the rest. The launcher's result then goes to onResult,
 * which sorts it into granted, denied or permanently denied.
 */
package app.permissions

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Runtime permission requester for an activity or a fragment. The result launcher is registered
 * at construction, so it must be built before the host is started.
 */
class NameViews(host: Any, private val callbacks: PermissionCallbacks) {
    /**
     * The activity is used both for checking permissions and for asking whether a rationale can
     * still be shown.
     */
    private val activity: ComponentActivity
    private val launcher: ActivityResultLauncher<Array<String>>

    init {
        val contract = ActivityResultContracts.RequestMultiplePermissions()
        when (host) {
            is ComponentActivity -> {
                activity = host
                launcher = host.registerForActivityResult(contract) { onResult(it) }
            }
            is Fragment -> {
                // requireActivity throws when the fragment is not attached, so a fragment host
                // must be attached when this object is built.
                activity = host.requireActivity()
                launcher = host.registerForActivityResult(contract) { onResult(it) }
            }
            else -> throw IllegalArgumentException("Host must be a ComponentActivity or Fragment")
        }
    }

    /** Permissions already held are not asked again; when none is missing the callback is granted at once. */
    fun requestPermissions(permissions: List<String>) {
        // Each permission is checked against the host activity. For example, asking for camera and
        // microphone while camera is already held launches a request for microphone only.
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callbacks.grantPermission()
        } else {
            launcher.launch(missing.toTypedArray())
        }
    }

    /**
     * Only results marked false count as denied. If any denied permission can no longer show a
     * rationale, onPermissionsPermanentlyDenied receives just those and onPermissionsDenied is not called.
     */
    private fun onResult(results: Map<String, Boolean>) {
        val denied = results.filterValues { !it }.keys.toList()
        if (denied.isEmpty()) {
            callbacks.grantPermission()
            return
        }
        val permanentlyDenied = ArrayList<String?>()
        for (permission in denied) {
            // After a denial, a false rationale answer is read as "don't ask again", so those
            // permissions are split out as permanent.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                permanentlyDenied.add(permission)
            }
        }
        if (permanentlyDenied.isNotEmpty()) {
            callbacks.onPermissionsPermanentlyDenied(permanentlyDenied)
        } else {
            callbacks.onPermissionsDenied(denied.toMutableList())
        }
    }
}
