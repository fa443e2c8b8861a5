/*
 * A shimmer placeholder with a pair of calls: showSkeleton makes it visible and starts the
 * shimmer, and hideSkeleton stops only the shimmer.
 */
package app.rooms.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * A shimmering placeholder of the room settings screen, shown in place of a value while the room
 * loads.
 */
public class RoomSkeletonView extends ShimmerFrameLayout {
    public RoomSkeletonView(Context context) {
        super(context);
    }

    public RoomSkeletonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showSkeleton() {
        setVisibility(View.VISIBLE);
        showShimmer(true);
    }

    /**
     * Visibility is left unchanged, so the placeholder stays on screen without its shimmer.
     */
    public void hideSkeleton() {
        hideShimmer();
    }
}
