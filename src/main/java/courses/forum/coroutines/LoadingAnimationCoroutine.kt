/*
 * Hides the forum content behind a shimmer for 250 ms, then restores it, so it must be called from
 * a coroutine, and on the main thread since it changes views.
 */
package courses.forum.coroutines

import android.view.View
import kotlinx.coroutines.delay
import net.ralterex.medad.courses.course.forum.ForumFragment
import screens.LoadingBinding

suspend fun LoadingAnimationCoroutine(mTarget: ForumFragment) {
    (mTarget.binding as LoadingBinding).apply {
        content.visibility = View.GONE
        loading.visibility = View.VISIBLE
        loading.startShimmer()
        // While suspended here the shimmer stays visible; cancelling the coroutine during the
        // delay leaves the content hidden.
        delay(250)
        (mTarget.binding as LoadingBinding).apply {
            content.visibility = View.VISIBLE
            loading.visibility = View.GONE
            loading.stopShimmer()
        }
    }
}
