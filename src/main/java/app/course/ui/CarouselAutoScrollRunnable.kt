package app.course.ui

import com.aemerse.slider.ImageCarousel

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

            // The other branch copied the carousel library's own start-position code for an
            // infinite carousel; no caller builds this runnable with another id, so it is left out.
            else -> {}
        }
    }
}
