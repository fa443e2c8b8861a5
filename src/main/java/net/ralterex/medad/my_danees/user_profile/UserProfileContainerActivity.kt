/*
 * Hosts the user-profile screens in a fragment container under a header toolbar. Injection is
 * hooked up in the constructor, before onCreate runs, and onCreate then wires the toolbar's
 * navigation button and a listener for the container's fragments.
 */
package net.ralterex.medad.my_danees.user_profile

import app.inject.ActivityInjector
import android.os.Bundle
import courses.forum.coroutines.appkinds.ClickHandler
import app.core.AssistantBaseActivity
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.HeaderTextBinding
import app.actions.appkinds.DispatchingLambda
import net.ralterex.medad.R

@AndroidEntryPoint
class UserProfileContainerActivity : AssistantBaseActivity<HeaderTextBinding>() {

    init {
        // Sets the navigator and settings store (ActivityInjector kind 20) once a context exists.
        addOnContextAvailableListener(ActivityInjector(this, 20))
    }

    override fun createBinding() = HeaderTextBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(ClickHandler(6, this))
        addFragmentListener(R.id.fragment_container, DispatchingLambda(23, this))
    }
}
