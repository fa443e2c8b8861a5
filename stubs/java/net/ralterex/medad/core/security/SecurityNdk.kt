// Stand-in for the app's native security library (JNI root/emulator/debugger checks and the secure window flag).
package net.ralterex.medad.core.security

import android.app.Activity
import android.os.Build
import android.os.Debug
import android.view.WindowManager
import java.io.File

/** Plain-Java versions of the native checks: su binaries, emulator build values, an attached debugger. */
object SecurityNdk {
    private val suPaths = listOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/vendor/bin/su",
        "/su/bin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/app/Superuser.apk",
    )

    fun isDeviceRooted(): Boolean =
        (Build.TAGS?.contains("test-keys") == true) || suPaths.any { File(it).exists() }

    fun isRunningOnEmulator(): Boolean {
        val fingerprint = Build.FINGERPRINT ?: ""
        val hardware = Build.HARDWARE ?: ""
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator") ||
            hardware == "goldfish" || hardware == "ranchu" ||
            (Build.MODEL ?: "").contains("Android SDK built for")
    }

    fun isDebuggerAttached(): Boolean = Debug.isDebuggerConnected() || Debug.waitingForDebugger()

    /** A tracer attached to the process shows as a non-zero TracerPid. */
    fun hasAdvancedDebuggingSigns(): Boolean = try {
        File("/proc/self/status").readLines()
            .firstOrNull { it.startsWith("TracerPid:") }
            ?.substringAfter(":")?.trim()?.let { it != "0" } ?: false
    } catch (e: Exception) {
        false
    }

    /** Blocks screenshots and screen recording of the activity's window. */
    fun setSecureFlag(activity: Activity) {
        activity.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }
}
