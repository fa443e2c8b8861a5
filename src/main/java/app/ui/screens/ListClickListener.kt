/*
 * Forwards each click to a new ClickDispatcher built with the same fragment and index, so all
 * button handling lives there.
 */
package app.ui.screens

import android.view.View

/** The cloud-plan screen's two buttons: index 0 opens the plan dialog, 1 the backup dialog. */
class ListClickListener(val fragment: ListFragment, val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickDispatcher(fragment, index).onClick(v)
    }
}
