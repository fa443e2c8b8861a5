/*
 * Adapts a lambda to NavController's destination-change callback, forwarding each new destination
 * and its arguments bundle, which may be null, and dropping the controller.
 */
package app.core

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

class NavDestinationListener(
    private val action: (NavDestination, Bundle?) -> Unit
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        action(destination, arguments)
    }
}
