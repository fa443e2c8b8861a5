/*
 * Fragment that inflates a DualWriter layout through BaseBindingFragment and adds no setup once
 * its view is created.
 */
package app.course.content

import android.os.Bundle
import android.view.View
import app.core.BaseBindingFragment
import app.ui.bindings.DualWriter

class PlaceholderFragment : BaseBindingFragment<DualWriter>() {

    override fun createBinding(): DualWriter =
        DualWriter.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    }
}
