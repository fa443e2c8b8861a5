package app.course.ui

import android.view.View
import com.aemerse.slider.ImageCarousel
import com.aemerse.slider.utils.CarouselLinearLayoutManager

class CarouselAutoScrollRunnable(
    private val carousel: ImageCarousel,
    private val clickId: Int
) : Runnable {

    override fun run() {
        when(clickId){

            0 -> {
                // Steps the carousel forward by one position on each run.
                carousel.currentPosition = carousel.currentPosition + 1
            }

            else -> {
                carousel.run {
                    // Returns early when c0 is zero, since the modulo below would divide by zero.
                    if (c0 == 0) return

                    // Start near the middle of the virtual range, aligned to the first item
                    val snappedPos = Int.MAX_VALUE / 2 - (Int.MAX_VALUE / 2) % c0

                    if (M.layoutManager is CarouselLinearLayoutManager) {
                        val lm = M.layoutManager as CarouselLinearLayoutManager
                        val viewAtPos: View? = lm.r(0)
                        viewAtPos?.let {
                            if (F0 == P2.a_2.CENTER) {
                                val parentWidth = M.width
                                val childWidth = it.width
                                // This centres the first child. For example, parent 1080 and child
                                // 600 give 540 - 300 = 240.
                                val startPadding = (parentWidth / 2) - (childWidth / 2)
                                lm.scrollToPositionWithOffset(snappedPos, startPadding)
                            } else {
                                lm.scrollToPositionWithOffset(snappedPos, 0)
                            }
                            // Set only after a scroll has happened; if view 0 is not laid out yet,
                            // nothing changes.
                            d0 = true
                        }
                    }
                }
            }
        }
    }
}
