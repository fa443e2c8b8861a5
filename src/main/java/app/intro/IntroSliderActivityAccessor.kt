/*
 * Returns, by index, the activity's default view model factory (0), view model store (1) or
 * default creation extras (any other).
 */
package app.intro

import net.ralterex.medad.intro.IntroSliderActivity

class IntroSliderActivityAccessor(
    private val activity: IntroSliderActivity,
    private val index: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
