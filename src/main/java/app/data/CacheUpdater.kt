/*
 * Acts as a callback whose branch is picked by type. Type 0 takes a NavBackStackEntry, sets a
 * shared flag and forwards the entry to Contentable.navigate. Any other type edits
 * MutablePreferences. A title equal to the stored last one may lead to a locked update of the set
 * under data3. A new title is added to that set, the Long count is raised and the title is stored.
 * Before that, when the count would reach 30, one smallest string is first removed from a
 * set-valued preference. Both locked sections synchronize on the storage object in data.
 */
package app.data

import android.os.Bundle
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import app.util.AppHelpers
import app.viewutil.ViewFinder
import com.google.firebase.heartbeatinfo.HeartBeatInfoStorage
import kotlin.jvm.internal.Ref

/**
 * data through data3 are untyped and cast inside each branch, so their expected types depend on
 * type; a mismatch throws ClassCastException at the cast.
 */
class CacheUpdater(
    val data: Any?,
    val data1: Any?,
    val data2: Any?,
    val data3: Any?,
    val type: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (this.type) {
            0 -> {
                val entry = p1 as NavBackStackEntry
                (this.data as Ref.BooleanRef).element = true
                (this.data1 as Contentable).navigate(
                    this.data2 as NavDestination, this.data3 as Bundle?,
                    entry, emptyList<NavBackStackEntry>()
                )
                return Unit
            }

            else -> {
                val entry = p1 as MutablePreferences
                val lastScreen = AppHelpers.getValueOrDefault<String?>(
                    entry,
                    HeartBeatInfoStorage.d,
                    ""
                )
                val title = this.data1 as String
                if (lastScreen == title) {
                    // c yields a nullable key for the entry and title; nothing more happens when
                    // it is null or its name equals data2.
                    val existing: Preferences.Key<*>? = (this.data as HeartBeatInfoStorage).c(entry, title)
                    if (existing != null && existing.name != this.data2) {
                        synchronized(this.data as HeartBeatInfoStorage) {
                            (this.data as HeartBeatInfoStorage).d(entry, title)
                            // The stored set, or an empty one when absent, is copied into a new
                            // HashSet, so adding the title leaves the set read from the
                            // preferences unchanged.
                            val names: MutableSet<String?> = HashSet<String?>(
                                AppHelpers.getValueOrDefault<Set<String?>?>(
                                    entry, this.data3 as Preferences.Key<Set<String>>,
                                    HashSet<Any?>()
                                ) as MutableSet<String?>
                            )
                            names.add(title)
                            entry.f(this.data3 as Preferences.Key<Set<String>>, names)
                        }
                    }
                } else {
                    var counter = AppHelpers.getValueOrDefault<Long>(entry, HeartBeatInfoStorage.c, 0L)
                    // Example: a stored 29 gives 30, so one string is evicted, the count drops to
                    // 28, and 29 is stored again below, keeping it at 29. Only an exact 30
                    // triggers this.
                    if (counter + 1 == 30L) {
                        synchronized(this.data as HeartBeatInfoStorage) {
                            val currentCount =
                                AppHelpers.getValueOrDefault<Long>(entry, HeartBeatInfoStorage.c, 0L)
                            var oldestKey = ""
                            var oldestSet: Set<String> = HashSet<String>()
                            var oldestTitle: String? = null

                            // Finds the stored set holding the smallest value
                            for (entryP in entry.asMap().entries) {
                                if (entryP.value is Set<*>) {
                                    val artists = entryP.value as Set<String>
                                    for (artist in artists) {
                                        // The comparison is lexicographic and strict, so the first
                                        // of equal strings wins. Example: sets {"b","d"} and {"a"}
                                        // select "a", its set and its key name.
                                        if (oldestTitle == null || oldestTitle > artist) {
                                            oldestKey = entryP.key.name
                                            oldestTitle = artist
                                            oldestSet = artists
                                        }
                                    }
                                }
                            }
                            // A new set is built so the set taken from the map is not modified;
                            // only the chosen string is missing from it.
                            val titles: MutableSet<String> = HashSet<String>(oldestSet)
                            titles.remove(oldestTitle)
                            entry.f(
                                ViewFinder.wrapLabel(
                                    oldestKey
                                ), titles
                            )
                            counter = currentCount - 1
                            entry.e(HeartBeatInfoStorage.c, counter)
                        }
                    }
                    val names: MutableSet<String?> = HashSet<String?>(
                        AppHelpers.getValueOrDefault<Set<String?>?>(
                            entry, this.data3 as Preferences.Key<Set<String>>,
                            HashSet<Any?>()
                        ) as MutableSet<String?>
                    )
                    names.add(title)
                    entry.f(this.data3 as Preferences.Key<Set<String>>, names)
                    entry.e(
                        HeartBeatInfoStorage.c,
                        counter + 1
                    )
                    entry.e(HeartBeatInfoStorage.d, title)
                }
                // The preferences branch returns null, the navigation branch Unit.
                return null
            }
        }
    }
}
