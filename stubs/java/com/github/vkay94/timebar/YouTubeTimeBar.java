// Stand-in for com.github.vkay94.timebar.YouTubeTimeBar (vkay94 YouTube-TimeBar, not served by a registry): a media3 time bar.
package com.github.vkay94.timebar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.media3.common.util.UnstableApi;
import androidx.media3.ui.DefaultTimeBar;

/** A media3 {@link androidx.media3.ui.TimeBar}; position, buffered position and listeners come from DefaultTimeBar. */
@UnstableApi
public class YouTubeTimeBar extends DefaultTimeBar {
    public YouTubeTimeBar(Context context) {
        this(context, null);
    }

    public YouTubeTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
