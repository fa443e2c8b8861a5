/*
 * Hosts the flashcards screen in a fragment container, and the toolbar's navigation button
 * finishes the activity. When a FlashCardsFragment is added to the container, the sessionId extra
 * from the launching intent is copied into that fragment's arguments bundle.
 */
package net.ralterex.medad.home.flashcards

import android.os.Bundle
import app.core.AssistantBaseActivity
import app.inject.ActivityInjector
import dagger.hilt.android.AndroidEntryPoint
import homebindings.FlashcardsContainerBinding
import net.ralterex.medad.R
import net.ralterex.medad.flashcards.FlashCardsFragment

@AndroidEntryPoint
class FlashcardsContainerActivity : AssistantBaseActivity<FlashcardsContainerBinding>() {
    init {
        // The listener is added in init so that injection runs once a context exists, which is
        // before onCreate.
        addOnContextAvailableListener(ActivityInjector(this, 3))
    }

    override fun createBinding() = FlashcardsContainerBinding.inflate(layoutInflater)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // The sessionId is written only when the fragment already has an arguments bundle. A null
        // bundle is skipped, and a missing extra stores a null string.
        addFragmentListener(R.id.fragmentContainerView){fragment ->
            if (fragment is FlashCardsFragment){
                (fragment as FlashCardsFragment).arguments?.let {
                    it.putString("sessionId", intent.getStringExtra("sessionId"))
                }
            }
        }
    }
}
