// Stand-in for com.aemerse.slider (image carousel library, not served by the registries): one slide of the carousel.
package com.aemerse.slider.model

/** One slide: the image at [imageUrl]. */
data class CarouselItem(val imageUrl: String?)
