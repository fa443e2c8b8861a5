package net.ralterex.medad.course_management.adminsManagement

import app.course.admins.AdminListRevealJob
import admins.AdminsClickListener
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import bindings.AdminsBinding
import app.core.BaseBindingFragment
import kotlinx.coroutines.launch
import app.filters.PlaceholderAdapter

/**
 * Lists the course's administrators; loading and showing the list is done by AdminListRevealJob.
 */
class ManageAdministratorsFragment : BaseBindingFragment<AdminsBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // On click events
        binding.layoutToolbar.imageView.setOnClickListener(AdminsClickListener(this, 0))

        binding.addButton.setOnClickListener(AdminsClickListener(this, 1))

        // The placeholder adapter is handed to the job, which decides when to swap it for real
        // content.
        val adapter: PlaceholderAdapter = PlaceholderAdapter(2131558565, 8);
        binding.recyclerView.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(requireContext())

        // Launched in lifecycleScope so the collection is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch(block = AdminListRevealJob(this, adapter, null))
    }


    /* ---------- Inflater ---------- */
    override fun createBinding(): AdminsBinding =
        AdminsBinding.inflate(layoutInflater)

}
