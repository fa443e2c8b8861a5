package app.ui.recycler

import V1.I_2
import V1.M_2
import V1.a0_2
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class HorizontalSnapHelper(gravity: Int) : I_2(gravity) {

    private var orientationHelper: M_2? = null

    // Only horizontal linear layout managers are supported

    override fun a(recyclerView: RecyclerView?) {
        // A null view detaches, so it skips the check and goes straight to super.
        if (recyclerView != null) {
            val layoutManager = recyclerView.layoutManager

            // Rejects layout managers whose e() is false before attaching.
            if (layoutManager != null && !layoutManager.e()) {
                throw Exception("This only works with linear layout manager with horizontal scroll!")
            }
        }
        super.a(recyclerView)
    }


    // Distance from the target view's start to the start padding

    override fun b(layoutManager: a0_2, targetView: View): IntArray {
        val out = IntArray(2)
        if (orientationHelper == null) {
            // The helper is created lazily with the first layout manager seen and reused
            // afterwards.
            orientationHelper = M_2(layoutManager, 0)
        }
        // Only the horizontal distance is set; the vertical slot stays 0.
        out[0] = orientationHelper!!.g(targetView) - (orientationHelper!!.b as a0_2).J()
        return out
    }


    // Calculate the view to snap to for the horizontal orientation

    override fun d(layoutManager: a0_2): View? {
        var snapView: View? = null
        if (orientationHelper == null) {
            orientationHelper = M_2(layoutManager, 0)
        }
        // With no children there is nothing to snap to, so null is returned.
        if (orientationHelper != null && layoutManager.w() != 0) {
            if (layoutManager is LinearLayoutManager) {
                val firstVisibleItemIndex: Int = layoutManager.S0()
                val viewAtRightEnd: View? = layoutManager.V0(layoutManager.w() - 1, -1, true, false)
                val lastVisibleItemIndex = if (null == viewAtRightEnd) -1 else a0_2.M(viewAtRightEnd)

                // if the last visible item is the last in the list,
                // we return null, so the view doesn't snap
                val isRecyclerViewOffRightBound =
                    lastVisibleItemIndex == layoutManager.G() - 1

                // if the user is off right bound - let it be there
                if (firstVisibleItemIndex != RecyclerView.NO_POSITION && !isRecyclerViewOffRightBound) {

                    val firstCompletelyVisibleItemView: View = layoutManager.r(firstVisibleItemIndex)
                    val visibleWidth: Int = orientationHelper!!.d(firstCompletelyVisibleItemView)
                    // Half the item's full size, so the snap needs at least half of it to be
                    // showing.
                    val hiddenWidth: Int = orientationHelper!!.e(firstCompletelyVisibleItemView) / 2
                    snapView =
                        if (visibleWidth >= hiddenWidth && visibleWidth > 0) {
                            // if at least half of the view is visible, snap to it
                            firstCompletelyVisibleItemView
                        } else if (lastVisibleItemIndex == layoutManager.G() - 1) {
                            // we don't want to snap to the end
                            null
                        } else {
                            // else snap to the next item
                            layoutManager.r(firstVisibleItemIndex + 1)
                        }
                }
            } else {
                // for other layout managers fall back to the default
                snapView = super.d(layoutManager)
            }
        }
        return snapView
    }
}
