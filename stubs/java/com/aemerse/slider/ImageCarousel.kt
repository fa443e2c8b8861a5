// Stand-in for com.aemerse.slider (image carousel library, not served by the registries): the members the app calls.
package com.aemerse.slider

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aemerse.slider.listener.CarouselListener
import com.aemerse.slider.model.CarouselItem
import com.bumptech.glide.Glide

/**
 * A horizontal carousel of images loaded with Glide: [setData] gives the slides, [currentPosition]
 * scrolls to a slide (wrapping around).
 */
class ImageCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), DefaultLifecycleObserver {

    var carouselListener: CarouselListener? = null

    private val items = mutableListOf<CarouselItem>()
    private val recyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = SlideAdapter()
    }

    init {
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    var currentPosition: Int = 0
        set(value) {
            field = if (items.isEmpty()) 0 else Math.floorMod(value, items.size)
            recyclerView.smoothScrollToPosition(field)
        }

    fun setData(data: List<CarouselItem>) {
        items.clear()
        items.addAll(data)
        recyclerView.adapter?.notifyDataSetChanged()
        currentPosition = 0
    }

    private inner class SlideAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(parent.width.takeIf { it > 0 } ?: RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            Glide.with(holder.itemView).load(items[position].imageUrl).into(holder.itemView as ImageView)
        }
    }
}
