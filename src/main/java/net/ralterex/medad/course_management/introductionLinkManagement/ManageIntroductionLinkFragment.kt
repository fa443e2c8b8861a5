/*
 * Hosts a settings form: createBinding inflates FormBinding from the fragment's layoutInflater,
 * and onViewCreated then registers checked-change listeners on the enable, sync, marketing and
 * notify switches, and click listeners on the save button, the cancel button and the header image.
 */
package net.ralterex.medad.course_management.introductionLinkManagement

import android.os.Bundle
import android.view.View
import app.binding.FormBinding
import ui.fragments.InjectableFragment

class ManageIntroductionLinkFragment : InjectableFragment<FormBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.enableSwitch.setOnCheckedChangeListener { _, it ->

        }

        binding.syncSwitch.setOnCheckedChangeListener { _, it ->

        }
        binding.marketingSwitch.setOnCheckedChangeListener { _, it ->

        }
        binding.notifySwitch.setOnCheckedChangeListener { _, it ->

        }

        binding.saveButton.setOnClickListener {

        }

        binding.header.imageView.setOnClickListener {

        }

        binding.cancelButton.setOnClickListener {

        }
    }

    override fun createBinding(): FormBinding {
        return FormBinding.inflate(layoutInflater)
    }
}
