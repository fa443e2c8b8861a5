// Stand-in for com.yuyakaido.android.cardstackview.Direction (CardStackView, not served by a registry).
package com.yuyakaido.android.cardstackview;

/** The direction a card is dragged or swiped to. */
public enum Direction {
    Left, Right, Top, Bottom
}
