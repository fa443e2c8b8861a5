/*
 * Holds the content and theme for one intro slide, including its feature lines.
 */
package app.intro

data class IntroSlideData(
    val imageRes: Int,
    val floatingIconRes: Int,
    val badge: String,
    val title: String,
    val description: String,
    val features: ArrayList<String>,
    val theme: SlideTheme,
    val buttonText: String,
)
