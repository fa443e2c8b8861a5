/*
 * Click listener that moves one Slider to a fixed value chosen by kind: 0 gives 0.5, 1 gives 1.0,
 * 2 gives 1.5.
 */
package app.course.content;

import android.view.View;

import com.google.android.material.slider.Slider;

import net.ralterex.medad.lesson.VideoLessonContainerActivity;

public final class PlaybackSpeedClickListener implements View.OnClickListener {
    public final int kind;
    public final Slider slider;

    public PlaybackSpeedClickListener(Slider slider, int kind) {
        this.kind = kind;
        this.slider = slider;
    }

    @Override
    public final void onClick(View view) {
        Slider slider = this.slider;
        switch (this.kind) {
            case 0: {
                slider.setValue(0.5f);
                return;
            }
            case 1: {
                slider.setValue(1.0f);
                return;
            }
            case 2: {
                slider.setValue(1.5f);
                return;
            }
            // Every other kind, negative ones or 3 and above, sets 2.0.
            default: {
                slider.setValue(2.0f);
                return;
            }
        }
    }
}
