/*
 * Hosts a search field whose text changes go to an InputFieldWatcher, which is built with code 0,
 * the field itself and this fragment; the fragment does no other setup.
 */
package net.ralterex.medad.course_management.assignmentsManagement

import android.os.Bundle
import android.view.View
import app.assignments.InputFieldWatcher
import app.binding.SearchBinding
import app.core.BaseBindingFragment

class AssignmentUserDetailsFragment : BaseBindingFragment<SearchBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.searchInput.addTextChangedListener(InputFieldWatcher(0, binding.searchInput, this))
    }

    /* ---------- Inflater ---------- */
    override fun createBinding(): SearchBinding =
        SearchBinding.inflate(layoutInflater)

}
