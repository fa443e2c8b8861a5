/*
 * Binds the link-submission screen: a form with a titled URL field and a submit button, plus a
 * progress bar, all under a FrameLayout root. inflate creates the layout and passes the root to
 * bind, which requires five children and names the first one absent. The shimmer is not stored:
 * getShimmer finds it on each call, so bind does not require it. getContent and contentLayout are
 * the same view under two names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import net.ralterex.medad.R;
import net.ralterex.medad.core_ui.view.CoreShimmerView;

/**
 * YouTube/Aparat link content: the URL input, the submit button and the progress shown after submitting.
 */
public final class ManageContentOfflineYABinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextInputLayout titleTextLayout;

  @NonNull
  public final TextInputEditText urlInput;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final ProgressBar progressBar;

  public ManageContentOfflineYABinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentLayout, @NonNull TextInputLayout titleTextLayout, @NonNull TextInputEditText urlInput, @NonNull MaterialButton submitButton, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleTextLayout = titleTextLayout;
    this.urlInput = urlInput;
    this.submitButton = submitButton;
    this.progressBar = progressBar;
  }

  /** The form, under the name the screen's click handler gives it. */
  @NonNull
  public LinearLayout getContent() {
    return contentLayout;
  }

  /** The placeholder shown while a link is checked. */
  @NonNull
  public CoreShimmerView getShimmer() {
    // Looks the view up on every call rather than caching it, and findViewById returns null when
    // no view has this id. The generic result is checked against CoreShimmerView on return, so a
    // view of another type throws ClassCastException here.
    return rootView.findViewById(R.id.content_ya_shimmer);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageContentOfflineYABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageContentOfflineYABinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false lets inflate return the new root for bind, and the manual addView attaches it only
    // when asked. parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_manage_content_offline_ya, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageContentOfflineYABinding bind(@NonNull View rootView) {
    int id;
    // A null lookup jumps past the return to the throw, with id naming the view that was absent.
    // If the URL field is missing, the message names content_ya_url_input and the later checks
    // never run.
    missingId: {
      id = R.id.content_ya_content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_ya_title_text_layout;
      TextInputLayout titleTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleTextLayout == null) {
        break missingId;
      }

      id = R.id.content_ya_url_input;
      TextInputEditText urlInput = ViewBindings.findChildViewById(rootView, id);
      if (urlInput == null) {
        break missingId;
      }

      id = R.id.content_ya_submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.content_ya_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // All five children were found. The root must be a FrameLayout, or this cast throws
      // ClassCastException.
      return new ManageContentOfflineYABinding((FrameLayout) rootView, contentLayout, titleTextLayout, urlInput, submitButton, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
