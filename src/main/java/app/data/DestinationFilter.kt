/*
 * Returns true when the given NavDestination's id is not a key in the Contentable's destinations
 * map; both type values run this same check.
 */
package app.data

import androidx.navigation.NavDestination

class DestinationFilter(
    val data: Contentable,
    val type: Int
) : (Any) -> Any {

    override fun invoke(p1: Any): Any {
        when (this.type) {
            0 -> {
                return !this.data.destinations
                    .containsKey((p1 as NavDestination).id)
            }

            else -> {
                return !this.data.destinations
                    .containsKey((p1 as NavDestination).id)
            }
        }
    }
}
