// Stand-in for com.yuyakaido.android.cardstackview.CardStackListener (CardStackView, not served by a registry).
package com.yuyakaido.android.cardstackview;

import android.view.View;

/** Told about the card stack's drags, swipes and rewinds. */
public interface CardStackListener {
    void onCardDragging(Direction direction, float ratio);

    void onCardSwiped(Direction direction);

    void onCardRewound();

    void onCardCanceled();

    void onCardAppeared(View view, int position);

    void onCardDisappeared(View view, int position);
}
