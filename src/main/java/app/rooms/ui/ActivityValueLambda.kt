package app.rooms.ui

import net.ralterex.medad.rooms.entry.RoomDetailsContainerActivity

/**
 * Index 0 and index 1 select fixed calls; every other index falls through to the creation extras.
 */
class ActivityValueLambda(
    private val activity: RoomDetailsContainerActivity,
    private val index: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (index) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
