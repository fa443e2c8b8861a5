/*
 * Returns true when the given string is not among the NavDeepLink's argument names; both type
 * branches run the same check.
 */
package app.data

import androidx.navigation.NavDeepLink

class KeyAbsentPredicate(
    val data: NavDeepLink,
    val type: Int
) : (Any) -> Any {

    override fun invoke(p1: Any): Any {
        when (this.type) {
            0 -> {
                return !this.data.argumentsNames.contains(p1 as String)
            }

            else -> {
                return !this.data.argumentsNames.contains(p1 as String)
            }
        }
    }
}
