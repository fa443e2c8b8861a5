/*
 * Inflates activity_intro_slider with no parent and collects its slide container, dot row and next
 * and skip buttons into final fields. Unlike the ID-by-ID binds elsewhere, inflate looks up all
 * four views first and then checks them together. The exception therefore says only that some
 * required view is missing, not which one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.ralterex.medad.R;

/**
 * View binding for layout/activity_intro_slider: the slide container, the dots and the two
 * buttons.
 */
public final class IntroSlideBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final FrameLayout slideView;

  public final LinearLayout dotsContainer;

  public final MaterialButton nextButton;

  public final MaterialButton skipButton;

  public IntroSlideBinding(ConstraintLayout root, FrameLayout slideView, LinearLayout dotsContainer,
      MaterialButton nextButton, MaterialButton skipButton) {
    this.root = root;
    this.slideView = slideView;
    this.dotsContainer = dotsContainer;
    this.nextButton = nextButton;
    this.skipButton = skipButton;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * Takes no parent, so the root is never attached here and the caller must attach it.
   */
  public static IntroSlideBinding inflate(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.activity_intro_slider, null, false);
    // ViewBindings.findChildViewById searches only below view and returns null when no child has
    // the ID.
    FrameLayout slideView = ViewBindings.findChildViewById(view, R.id.slide_container);
    LinearLayout dotsContainer = ViewBindings.findChildViewById(view, R.id.intro_dots);
    MaterialButton nextButton = ViewBindings.findChildViewById(view, R.id.intro_next);
    MaterialButton skipButton = ViewBindings.findChildViewById(view, R.id.intro_skip);
    if (slideView == null || dotsContainer == null || nextButton == null || skipButton == null) {
      throw new NullPointerException("Missing required view in activity_intro_slider");
    }
    // The cast requires the layout's root to be a ConstraintLayout.
    return new IntroSlideBinding((ConstraintLayout) view, slideView, dotsContainer, nextButton, skipButton);
  }
}
