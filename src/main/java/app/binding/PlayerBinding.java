/*
 * Inflates the offline-video layout and binds it. bind looks up each required view by resource id
 * and stops at the first one that is absent. The fields keep short names unrelated to their roles,
 * the getters expose the same views under role names, and two pairs of getters return the same
 * view. The status view is passed through ConnectionManager.bind, so that field holds the result
 * of that call rather than a raw view. All fields are final and set once in the constructor, and
 * getRoot returns the frame-layout root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import net.ralterex.medad.R;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import connection.ConnectionManager;
import net.ralterex.medad.core_ui.view.CoreShimmerView;
import net.ralterex.medad.lib_player.ui.SHPlayerView;

public final class PlayerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialButton cardView;

  /**
   * Holds a CoreShimmerView despite the field name, and getShimmerView returns it.
   */
  @NonNull
  public final CoreShimmerView containerLayout;

  /**
   * Holds the result of ConnectionManager.bind on the status view, not the view itself.
   */
  @NonNull
  public final ConnectionManager content;

  @NonNull
  public final RecyclerView contentView;

  @NonNull
  public final TextInputEditText description;

  /**
   * Bound from the chapter-dropdown id in bind. No getter returns it, so callers read this field
   * directly.
   */
  @NonNull
  public final MaterialAutoCompleteTextView dropdown;

  @NonNull
  public final ImageView feedTitle;

  /**
   * Holds the form's scroll view, which getScrollView returns.
   */
  @NonNull
  public final NestedScrollView navigationDrawerContentDescRes;

  @NonNull
  public final MaterialButton punchBody;

  @NonNull
  public final MaterialButton title;

  /**
   * Bound from the requires-previous id in bind. No getter returns it, so callers read this field
   * directly.
   */
  @NonNull
  public final MaterialSwitch toggleSwitch;

  @NonNull
  public final SHPlayerView toolbar;

  @NonNull
  public final MaterialButton wrapContent;

  /**
   * The argument order matches bind's lookup order. Four of the arguments are MaterialButtons
   * (submit, publish, pick and add), so swapping them still compiles but moves the wrong button
   * behind each getter.
   */
  public PlayerBinding(@NonNull FrameLayout rootView, @NonNull SHPlayerView toolbar,
      @NonNull NestedScrollView navigationDrawerContentDescRes,
      @NonNull CoreShimmerView containerLayout, @NonNull TextInputEditText description,
      @NonNull MaterialButton cardView, @NonNull ConnectionManager content,
      @NonNull RecyclerView contentView, @NonNull MaterialAutoCompleteTextView dropdown,
      @NonNull ImageView feedTitle, @NonNull MaterialSwitch toggleSwitch,
      @NonNull MaterialButton punchBody, @NonNull MaterialButton title,
      @NonNull MaterialButton wrapContent) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.containerLayout = containerLayout;
    this.content = content;
    this.contentView = contentView;
    this.description = description;
    this.dropdown = dropdown;
    this.feedTitle = feedTitle;
    this.navigationDrawerContentDescRes = navigationDrawerContentDescRes;
    this.punchBody = punchBody;
    this.title = title;
    this.toggleSwitch = toggleSwitch;
    this.toolbar = toolbar;
    this.wrapContent = wrapContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /*
   * The recorded-video form (ManageContentOfflineVideoFragment) names these views by their role. The
   * layout is fragment_manage_content_offline_video.
   */

  /** The picked or uploaded video. */
  @NonNull
  public SHPlayerView getPlayerView() {
    return toolbar;
  }

  @NonNull
  public NestedScrollView getScrollView() {
    return navigationDrawerContentDescRes;
  }

  @NonNull
  public CoreShimmerView getShimmerView() {
    return containerLayout;
  }

  /** The content's title. */
  @NonNull
  public TextInputEditText getSearchInput() {
    // Returns description, the input that bind found at the title-input id.
    return description;
  }

  /** Saves the form (create or update). */
  @NonNull
  public MaterialButton getActionButton() {
    return cardView;
  }

  @NonNull
  public MaterialButton getCreateUpdateContentBtn() {
    // Returns the same cardView as getActionButton, so both names act on one submit button.
    return cardView;
  }

  /** The load error, with its retry button. */
  @NonNull
  public ConnectionManager getIncludedBody() {
    return content;
  }

  /** The attachments. */
  @NonNull
  public RecyclerView getListView() {
    return contentView;
  }

  @NonNull
  public RecyclerView getManageContentAttachmentsRv() {
    // Returns the same contentView as getListView.
    return contentView;
  }

  /** Removes the picked video. */
  @NonNull
  public ImageView getIconView() {
    // Returns feedTitle, which bind found at the remove-video id.
    return feedTitle;
  }

  /** Publishes or unpublishes the content. */
  @NonNull
  public MaterialButton getFirstButton() {
    // Returns punchBody, which bind found at the publish id.
    return punchBody;
  }

  /** Picks the video. */
  @NonNull
  public MaterialButton getSecondButton() {
    // Returns title, which bind found at the pick-video id.
    return title;
  }

  /** Adds attachments. */
  @NonNull
  public MaterialButton getThirdButton() {
    // Returns wrapContent, which bind found at the add-attachment id.
    return wrapContent;
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params that suit that parent, but the
    // root is never attached here. Attaching is done explicitly below, so bind receives the
    // inflated root in both cases.
    View root = inflater.inflate(R.layout.fragment_manage_content_offline_video, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerBinding bind(@NonNull View rootView) {
    // id is updated before each lookup. If any lookup returns null, control falls through the
    // nested ifs to the exception with the id of the first missing view.
    int id = R.id.offline_video_player;
    SHPlayerView player = ViewBindings.findChildViewById(rootView, id);
    if (player != null) {
      id = R.id.offline_video_scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll != null) {
        id = R.id.offline_video_shimmer;
        CoreShimmerView shimmer = ViewBindings.findChildViewById(rootView, id);
        if (shimmer != null) {
          id = R.id.offline_video_title_input;
          TextInputEditText titleInput = ViewBindings.findChildViewById(rootView, id);
          if (titleInput != null) {
            id = R.id.offline_video_submit;
            MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
            if (submit != null) {
              id = R.id.offline_video_status;
              View status = ViewBindings.findChildViewById(rootView, id);
              if (status != null) {
                // The status view is first found as a plain View and only then handed to
                // ConnectionManager.bind, so that call runs only on a non-null view.
                ConnectionManager statusBinding = ConnectionManager.bind(status);
                id = R.id.offline_video_attachments;
                RecyclerView attachments = ViewBindings.findChildViewById(rootView, id);
                if (attachments != null) {
                  id = R.id.offline_video_chapter_dropdown;
                  MaterialAutoCompleteTextView dropdown = ViewBindings.findChildViewById(rootView, id);
                  if (dropdown != null) {
                    id = R.id.offline_video_remove_video;
                    ImageView removeVideo = ViewBindings.findChildViewById(rootView, id);
                    if (removeVideo != null) {
                      id = R.id.offline_video_requires_previous;
                      MaterialSwitch requiresPrevious = ViewBindings.findChildViewById(rootView, id);
                      if (requiresPrevious != null) {
                        id = R.id.offline_video_publish;
                        MaterialButton publish = ViewBindings.findChildViewById(rootView, id);
                        if (publish != null) {
                          id = R.id.offline_video_pick_video;
                          MaterialButton pickVideo = ViewBindings.findChildViewById(rootView, id);
                          if (pickVideo != null) {
                            id = R.id.offline_video_add_attachment;
                            MaterialButton addAttachment = ViewBindings.findChildViewById(rootView, id);
                            if (addAttachment != null) {
                              // Reached only when all thirteen lookups succeed. The cast requires
                              // the inflated root to be a FrameLayout.
                              return new PlayerBinding((FrameLayout) rootView, player, scroll, shimmer, titleInput,
                                  submit, statusBinding, attachments, dropdown, removeVideo, requiresPrevious,
                                  publish, pickVideo, addAttachment);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Every failed check lands here. getResourceName converts the last id tried into a readable
    // name; for example, a missing publish button gives a name ending in offline_video_publish.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
