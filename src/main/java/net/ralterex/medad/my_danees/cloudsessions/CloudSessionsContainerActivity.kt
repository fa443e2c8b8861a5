/*
 * Hosts two pages, a ListFragment then a RecyclerFragment, in a ViewPager kept in sync with a
 * TabLayout. A context-available listener registered at construction runs before the body of
 * onCreate, and onCreate then wires the adapter, the tabs and the toolbar's navigation button.
 */
package net.ralterex.medad.my_danees.cloudsessions

import android.os.Bundle
import app.core.AssistantBaseActivity
import base.ViewPagerAdapter
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.TabsBinding
import app.ui.clicks.ClickDispatcher
import app.ui.screens.appkinds.DispatchingCallback
import app.ui.screens.ListFragment
import app.ui.screens.RecyclerFragment

@AndroidEntryPoint
class CloudSessionsContainerActivity : AssistantBaseActivity<TabsBinding>() {

    // Injects the navigator and settings fields (kind 10) once the activity has a context.
    init {
        addOnContextAvailableListener(app.inject.ActivityInjector(this, 10))
    }

    companion object {
        const val DEFAULT_TAB = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list order sets the page indices: 0 is ListFragment and 1 is RecyclerFragment.
        binding.viewPager.adapter = ViewPagerAdapter(
            this,
            fragments = listOf(
                ListFragment(),
                RecyclerFragment(),
            ),
        )
        // attach() must come after the adapter is set, because TabLayoutMediator throws if the
        // ViewPager2 has no adapter. DispatchingCallback sets up each tab.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            DispatchingCallback(0, this),
        ).attach()
        // With only two pages, a limit of 1 keeps both pages created while either one is shown.
        binding.viewPager.offscreenPageLimit = 1

        // The toolbar's navigation button goes to ClickDispatcher with code 22 and this activity.
        binding.toolbar.setNavigationOnClickListener(ClickDispatcher(22, this))
    }

    override fun createBinding(): TabsBinding {
        return TabsBinding.inflate(layoutInflater)
    }

}
