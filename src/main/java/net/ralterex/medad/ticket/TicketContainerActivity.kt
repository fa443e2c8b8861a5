/*
 * Hosts the ticket screens. onCreate maps the "extra_ticket" intent extra to a TicketType, pads
 * the root for the system bars, and watches the child fragment manager of the fragmentTickets
 * container so the activity finishes once its last screen is popped.
 */
package net.ralterex.medad.ticket

import app.inject.ActivityInjector
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import app.core.AssistantBaseActivity
import app.result.TicketType
import dagger.hilt.android.AndroidEntryPoint
import databinding.TicketContainerBinding
import net.ralterex.medad.R

@AndroidEntryPoint
class TicketContainerActivity :AssistantBaseActivity<TicketContainerBinding>() {

    init {
        // Sets the navigator and settings store (ActivityInjector kind 1) once a context exists.
        addOnContextAvailableListener(ActivityInjector(this, 1))
    }
    companion object {
        const val DEFAULT_TICKET = 0
    }

    /**
     * Set only in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var ticketType: TicketType

    override fun createBinding(): TicketContainerBinding =
        TicketContainerBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra reads as 0, and 0 or any value outside 1 to 3, such as 7, gives
        // TicketType.EMPTY.
        val type=intent.getIntExtra("extra_ticket", 0)

        ticketType = when (type) {
            1 -> TicketType.COURSE
            2 -> TicketType.COURSE_MANAGEMENT
            3 -> TicketType.SUPPORT
            else -> TicketType.EMPTY
        }

        // Only the bottom system-bar inset becomes padding, and the insets are returned unconsumed
        // so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(bottom = bars.bottom)
            insets
        }
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // The activity closes only when a pop leaves the ticket host with no screen; a pop back to
        // the tickets list, and other fragment events, are ignored.
        val ticketsHost = supportFragmentManager.findFragmentById(R.id.fragmentTickets)!!.childFragmentManager
        // Captured before the listener is added, so the first change is compared with the count at
        // creation; a count going from 1 to 0 counts as a pop.
        var entries = ticketsHost.backStackEntryCount
        ticketsHost.addOnBackStackChangedListener {
            val popped = ticketsHost.backStackEntryCount < entries
            entries = ticketsHost.backStackEntryCount
            if (!popped || ticketsHost.fragments.isNotEmpty()) return@addOnBackStackChangedListener

            finish()
        }
    }
}
