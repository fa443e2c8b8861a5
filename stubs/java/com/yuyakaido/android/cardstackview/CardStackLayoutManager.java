// Stand-in for com.yuyakaido.android.cardstackview.CardStackLayoutManager (CardStackView, not served by a registry).
package com.yuyakaido.android.cardstackview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows one card at a time, paging horizontally; a page change counts as a swipe and is reported
 * to the listener. The top card is the one shown.
 */
public class CardStackLayoutManager extends LinearLayoutManager {
    private final CardStackListener listener;
    private int visibleCount = 3;
    private float translationInterval = 8.0f;
    private int topPosition = 0;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        super(context, RecyclerView.HORIZONTAL, false);
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        if (view.getOnFlingListener() == null) {
            new PagerSnapHelper().attachToRecyclerView(view);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            int position = findFirstCompletelyVisibleItemPosition();
            if (position != RecyclerView.NO_POSITION && position != topPosition) {
                // Paging to a later card reports Left, and to an earlier one Right. The listener's
                // other methods are never called here, unlike CardStackView, which also reports
                // drags, rewinds and cancels.
                Direction direction = position > topPosition ? Direction.Left : Direction.Right;
                topPosition = position;
                if (listener != null) {
                    listener.onCardSwiped(direction);
                }
            }
        }
    }

    public int getTopPosition() {
        return topPosition;
    }

    public void setTopPosition(int topPosition) {
        this.topPosition = topPosition;
    }

    public int getVisibleCount() {
        return visibleCount;
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
    }

    public float getTranslationInterval() {
        return translationInterval;
    }

    public void setTranslationInterval(float translationInterval) {
        this.translationInterval = translationInterval;
    }
}
