// Stand-in for com.aemerse.slider (image carousel library, not served by the registries): the listener interface the home screen sets.
package com.aemerse.slider.listener

/** Receives carousel events; the app implements none of them. */
interface CarouselListener
