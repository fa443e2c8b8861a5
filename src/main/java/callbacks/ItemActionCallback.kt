/*
 * One click callback class is shared across list screens, chosen by kind. Only kind 7 acts, and
 * every other kind ignores the click.
 */
package callbacks

import app.model.AccessPlan
import net.ralterex.medad.course_management.accessesManagement.ManageAccessesFragment

/**
 * Row click of a list screen, chosen by [kind]: 7 = an access plan of ManageAccessesFragment,
 * which opens the plan's form filled in.
 */
class ItemActionCallback(val kind: Int, val target: Any) : (Any?) -> Unit {

    override fun invoke(item: Any?) {
        when (kind) {
            // as? turns an item that is not an AccessPlan into null instead of failing the cast.
            7 -> accesses.AccessesClickListener.showForm(target as ManageAccessesFragment, item as? AccessPlan)
            else -> Unit
        }
    }
}
