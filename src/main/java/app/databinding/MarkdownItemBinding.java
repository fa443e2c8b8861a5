/*
 * Binds the item_ai_message layout: a ConstraintLayout root holding the ai_message_text TextView.
 * inflate inflates without attaching, adds the root to the parent on request, and passes it to
 * bind, which requires the message text child.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.ralterex.medad.R;

/**
 * One AI assistant chat message: its text, rendered from markdown (app.viewmodel.MarkdownViewHolder).
 */
public final class MarkdownItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView messageText;

  public MarkdownItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView messageText) {
    this.rootLayout = rootLayout;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MarkdownItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the returned view stays the row's own root, which the
    // ConstraintLayout cast in bind relies on.
    View root = inflater.inflate(R.layout.item_ai_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkdownItemBinding bind(@NonNull View rootView) {
    // When ai_message_text is absent, a NullPointerException names its resource; the root is cast
    // only after the lookup succeeds.
    TextView messageText = ViewBindings.findChildViewById(rootView, R.id.ai_message_text);
    if (messageText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ai_message_text)));
    }
    return new MarkdownItemBinding((ConstraintLayout) rootView, messageText);
  }
}
