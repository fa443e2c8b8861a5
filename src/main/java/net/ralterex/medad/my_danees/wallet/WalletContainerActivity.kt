/*
 * Container activity for the wallet flow. onCreate wires the toolbar's navigation icon and a
 * listener on the wallet_container host, both after super.onCreate.
 */
package net.ralterex.medad.my_danees.wallet

import app.inject.ActivityInjector
import android.os.Bundle
import app.actions.appkinds.DispatchingLambda
import app.binding2.ContentTextBinding
import app.core.AssistantBaseActivity
import courses.forum.coroutines.appkinds.ClickHandler
import dagger.hilt.android.AndroidEntryPoint
import net.ralterex.medad.R

/**
 * Hosts the wallet navigation graph (wallet, then transaction history); the toolbar title follows
 * the destination through DispatchingLambda kind 25 and back goes through ClickHandler kind 10.
 */
@AndroidEntryPoint
class WalletContainerActivity : AssistantBaseActivity<ContentTextBinding>() {

    init {
        // Sets the navigator and settings store (ActivityInjector kind 21) once a context exists.
        addOnContextAvailableListener(ActivityInjector(this, 21))
    }

    override fun createBinding() = ContentTextBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a tap on the toolbar's navigation icon reaches ClickHandler; other toolbar taps do
        // not.
        binding.toolbar.setNavigationOnClickListener(ClickHandler(10, this))
        addFragmentListener(R.id.wallet_container, DispatchingLambda(25, this))
    }
}
