/*
 * NameViews calls exactly one of these three callbacks for each completed request; the lists hold
 * permission names.
 */
package app.permissions

/**
 * Receives the outcome of a NameViews permission request: all granted, some denied, or some
 * denied for good (the system no longer shows a rationale for them).
 */
interface PermissionCallbacks {
    fun grantPermission()

    fun onPermissionsDenied(deniedPermissions: MutableList<String?>?)

    fun onPermissionsPermanentlyDenied(permanentlyDeniedPermissions: ArrayList<String?>?)
}
