/*
 * Hosts the notifications screen. The toolbar's navigation button goes back, and the layout's
 * fragment container is filled through addFragmentListener with a DispatchingLambda of kind 20.
 */
package net.ralterex.medad.my_danees.notifications

import app.inject.ActivityInjector
import app.actions.appkinds.DispatchingLambda
import android.os.Bundle
import app.core.AssistantBaseActivity
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.TextToolbarBinding

@AndroidEntryPoint
class NotificationsContainerActivity : AssistantBaseActivity<TextToolbarBinding>() {

    init {
        // Sets the navigator and settings store (ActivityInjector kind 15) once a context exists.
        addOnContextAvailableListener(ActivityInjector(this, 15))
    }

    companion object {
        const val DEFAULT_FLAG4 = 0
    }

    override fun createBinding() = TextToolbarBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // onBackPressedDispatcher runs any registered back callbacks first and finishes the
        // activity only if none handles the press.
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // fills the layout's fragment container
        addFragmentListener(2131363790, DispatchingLambda(20, this))
    }
}
