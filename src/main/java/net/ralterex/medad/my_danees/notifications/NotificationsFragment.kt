/*
 * Shows the notifications list as a vertical RecyclerView that holds skeleton placeholder rows
 * built from item_skeleton_notifications. onViewCreated sets the header title and its click
 * handler, then attaches the layout manager before the adapter.
 */
package net.ralterex.medad.my_danees.notifications

import app.filters.SkeletonAdapter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.AppUtils
import app.core.BaseBindingFragment
import databinding.NotificationsBinding
import kotlinx.coroutines.launch
import app.ui.clicks.ClickDispatcher
import net.ralterex.medad.R

class NotificationsFragment : BaseBindingFragment<NotificationsBinding>() {

    override fun createBinding() = NotificationsBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.header.imageView.setOnClickListener(ClickDispatcher(29, this))

        prepareViews()

        // The RecyclerView needs a layout manager before it can lay out any rows from the adapter.
        binding.rvContent.layoutManager = LinearLayoutManager(context)

        val placeholderAdapter = SkeletonAdapter(R.layout.item_skeleton_notifications, 8)

        // lifecycleScope runs on the main thread and is cancelled when the fragment is destroyed.
        lifecycleScope.launch {
            binding.rvContent.adapter = placeholderAdapter
        }
    }

    /** The header shows the screen's title. */
    fun prepareViews() {
        binding.header.titleText.text = getString(R.string.notifications_title)
    }

    fun getInflater() = layoutInflater
}
