/*
 * When invoked, returns part of the activity's view-model setup: kind 0 the provider factory, 1
 * the store, any other kind the creation extras.
 */
package app.setup

import kotlin.jvm.internal.Lambda
import net.ralterex.medad.main.MainActivity

class ActivityGetter(
    val activity: MainActivity,
    val kind: Int
) : Lambda<Any?>(0),
    Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind){
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }

}
