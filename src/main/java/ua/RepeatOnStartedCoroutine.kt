/*
 * Runs the three observers in parallel while the activity is at least STARTED. repeatOnLifecycle
 * cancels them when the lifecycle drops below STARTED and relaunches them on the next start,
 * suspending until the lifecycle is destroyed.
 */
package ua

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import net.ralterex.medad.rooms.create.NewRoomActivity

                    suspend fun repeatOnStarted(activity: NewRoomActivity) {
                        val lifecycleOwner = activity as LifecycleOwner
                        val state = Lifecycle.State.STARTED
                        lifecycleOwner.repeatOnLifecycle(state) {
                            launch { observeBalance(activity) }
                            launch { observeRoomState(activity) }
                            launch { observeErrors(activity) }
                        }
                    }
