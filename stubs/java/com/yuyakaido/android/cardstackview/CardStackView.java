// Stand-in for com.yuyakaido.android.cardstackview.CardStackView (CardStackView, not served by a registry).
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The RecyclerView that shows cards through a {@link CardStackLayoutManager}. */
public class CardStackView extends RecyclerView {
    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        // No swipe() or rewind() here, unlike CardStackView.
        super(context, attrs);
    }
}
