package app.ui.recycler

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

class HorizontalSnapHelper(gravity: Int) : LinearSnapHelper() {

    private var orientationHelper: OrientationHelper? = null

    // Only horizontal linear layout managers are supported

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        // A null view detaches, so it skips the check and goes straight to super.
        if (recyclerView != null) {
            val layoutManager = recyclerView.layoutManager

            // Rejects layout managers that can't scroll horizontally before attaching.
            if (layoutManager != null && !layoutManager.canScrollHorizontally()) {
                throw Exception("This only works with linear layout manager with horizontal scroll!")
            }
        }
        super.attachToRecyclerView(recyclerView)
    }


    // Distance from the target view's start to the start padding

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        if (orientationHelper == null) {
            // The helper is created lazily with the first layout manager seen and reused
            // afterwards.
            orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        // Only the horizontal distance is set; the vertical slot stays 0.
        out[0] = orientationHelper!!.getDecoratedStart(targetView) - orientationHelper!!.startAfterPadding
        return out
    }


    // Calculate the view to snap to for the horizontal orientation

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        var snapView: View? = null
        if (orientationHelper == null) {
            orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        // With no children there is nothing to snap to, so null is returned.
        if (orientationHelper != null && layoutManager.childCount != 0) {
            if (layoutManager is LinearLayoutManager) {
                val firstVisibleItemIndex: Int = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemIndex = layoutManager.findLastCompletelyVisibleItemPosition()

                // if the last visible item is the last in the list,
                // we return null, so the view doesn't snap
                val isRecyclerViewOffRightBound =
                    lastVisibleItemIndex == layoutManager.itemCount - 1

                // if the user is off right bound - let it be there
                if (firstVisibleItemIndex != RecyclerView.NO_POSITION && !isRecyclerViewOffRightBound) {

                    val firstCompletelyVisibleItemView: View = layoutManager.findViewByPosition(firstVisibleItemIndex)!!
                    val visibleWidth: Int = orientationHelper!!.getDecoratedEnd(firstCompletelyVisibleItemView)
                    // Half the item's full size, so the snap needs at least half of it to be
                    // showing.
                    val hiddenWidth: Int = orientationHelper!!.getDecoratedMeasurement(firstCompletelyVisibleItemView) / 2
                    snapView =
                        if (visibleWidth >= hiddenWidth && visibleWidth > 0) {
                            // if at least half of the view is visible, snap to it
                            firstCompletelyVisibleItemView
                        } else if (lastVisibleItemIndex == layoutManager.itemCount - 1) {
                            // we don't want to snap to the end
                            null
                        } else {
                            // else snap to the next item
                            layoutManager.findViewByPosition(firstVisibleItemIndex + 1)
                        }
                }
            } else {
                // for other layout managers fall back to the default
                snapView = super.findSnapView(layoutManager)
            }
        }
        return snapView
    }
}
