package net.ralterex.medad.course_management.adminsManagement

import app.course.admins.revealAdminList
import app.course.admins.ManageAdministratorsClickListener
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding.ManageAdministratorsBinding
import app.core.BaseBindingFragment
import kotlinx.coroutines.launch
import app.filters.PlaceholderAdapter

/**
 * Lists the course's administrators; loading and showing the list is done by AdminListRevealJob.
 */
class ManageAdministratorsFragment : BaseBindingFragment<ManageAdministratorsBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // On click events
        binding.toolbarImage.setOnClickListener(ManageAdministratorsClickListener(this, 0))

        binding.addButton.setOnClickListener(ManageAdministratorsClickListener(this, 1))

        // The placeholder adapter is handed to the job, which decides when to swap it for real
        // content.
        val adapter: PlaceholderAdapter = PlaceholderAdapter(2131558565, 8);
        binding.recyclerView.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(requireContext())

        // Launched in the view's lifecycleScope so the job is cancelled when the fragment's view
        // is destroyed (it reads the binding again after its delay).
        viewLifecycleOwner.lifecycleScope.launch { revealAdminList(adapter) }
    }


    /* ---------- Inflater ---------- */
    override fun createBinding(): ManageAdministratorsBinding =
        ManageAdministratorsBinding.inflate(layoutInflater)

}
