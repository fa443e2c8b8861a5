/*
 * Inflates the session connections layout through createBinding and leaves onViewCreated empty, so
 * this screen wires no listeners and starts no loading.
 */
package net.ralterex.medad.rooms.rooms_management.sessionsManagement

import android.os.Bundle
import android.view.View
import app.core.BaseBindingFragment
import app.download.SessionConnectionsBinding

class SessionConnectionsFragment :
    BaseBindingFragment<SessionConnectionsBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }

    override fun createBinding(): SessionConnectionsBinding? {
        return SessionConnectionsBinding.inflate(layoutInflater)
    }


}
