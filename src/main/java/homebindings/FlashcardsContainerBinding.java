/*
 * Binds the flashcards container activity's layout: inflate creates it, and bind checks the
 * toolbar, the title and the fragment container in that order and throws naming the first one
 * absent.
 */
package homebindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import net.ralterex.medad.R;

/**
 * The flashcards container (layout activity_flashcards_container): the toolbar with its title and
 * the fragment container.
 */
public final class FlashcardsContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  /**
   * Private: instances come only from bind, after every view was found.
   */
  private FlashcardsContainerBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar,
      @NonNull TextView titleText, @NonNull FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.fragmentContainerView = fragmentContainerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FlashcardsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlashcardsContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which bind casts; a
    // non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_flashcards_container, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlashcardsContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks with id set to the view being sought; with the toolbar and title
    // found but no fragmentContainerView, the message names fragmentContainerView.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }
      // Casting the root to LinearLayout throws ClassCastException if the layout root is another
      // type.
      return new FlashcardsContainerBinding((LinearLayout) rootView, toolbar, titleText, fragmentContainerView);
    }
    // Runs only after a break, since the block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
