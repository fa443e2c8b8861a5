/*
 * Plays a fixed loading sequence on the home screen, then starts the image carousel. The content
 * is hidden and the shimmer started, the coroutine suspends, and then the views swap back. After
 * that the carousel gets three fixed items and an auto-scroll runnable.
 */
package app.course.ui

import android.view.View
import app.common.ViewUtils
import com.aemerse.slider.model.CarouselItem
import homebinding.FragmentHomeBinding
import kotlinx.coroutines.delay
import net.ralterex.medad.home.HomeFragment

/**
 * Shows the loading shimmer for a moment, then fills the home image carousel.
 * The carousel observes the fragment's lifecycle.
 */
class HomeSliderLoader(private val fragment: HomeFragment) {
    /**
     * The binding is read through the fragment on each access and throws if the fragment's binding
     * is null.
     */
    private val binding: FragmentHomeBinding
        get() = fragment.binding!! as FragmentHomeBinding

    /** Shimmer briefly, then populate the image carousel. */
    suspend operator fun invoke() {
        binding.homeContent.visibility = View.GONE
        binding.homeShimmer.shimmerLayout.visibility = View.VISIBLE
        ViewUtils.startShimmers(binding.homeShimmer.shimmerLayout)
        // Suspends for 2500 ms; if the coroutine is cancelled here, none of the lines below run.
        delay(2500)
        binding.homeContent.visibility = View.VISIBLE
        binding.homeShimmer.shimmerLayout.visibility = View.GONE
        ViewUtils.stopShimmers(binding.homeShimmer.shimmerLayout)

        // image carousel
        binding.carousel.let {
            fragment.lifecycle.addObserver(it)
            val list = mutableListOf<CarouselItem>()
            list.add(CarouselItem("https://media-covers.example/movafaghiat/media/appmedia/cover/thumbnail/COVER%20DESKTOP%201753.jpg",))
            list.add(CarouselItem("https://photo-blog.example/wp-content/uploads/2017/03/4-2.jpg"))
            list.add(CarouselItem("https://media-covers.example/movafaghiat/media/appmedia/cover/thumbnail/COVER%20DESKTOP%201754.jpg",))
            it.setData(list)
            it.post(CarouselAutoScrollRunnable(it, 0))
        }
    }
}
