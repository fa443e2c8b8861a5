package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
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

/**
 * Player screen: a player view, a scrolling panel, a list, input controls and a connection view
 * inside a FrameLayout root.
 */
public final class PlayerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialButton cardView;

  @NonNull
  public final CoreShimmerView containerLayout;

  @NonNull
  public final ConnectionManager content;

  @NonNull
  public final RecyclerView contentView;

  @NonNull
  public final TextInputEditText description;

  @NonNull
  public final MaterialAutoCompleteTextView dropdown;

  @NonNull
  public final ImageView feedTitle;

  /**
   * Despite its name, this is the NestedScrollView holding the panel contents.
   */
  @NonNull
  public final NestedScrollView navigationDrawerContentDescRes;

  @NonNull
  public final MaterialButton punchBody;

  @NonNull
  public final MaterialButton title;

  @NonNull
  public final MaterialSwitch toggleSwitch;

  @NonNull
  public final SHPlayerView toolbar;

  @NonNull
  public final MaterialButton wrapContent;

  /**
   * Fourteen views in an order unlike the fields; many share the MaterialButton type, so a
   * misordered call still compiles and binds the wrong button.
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
}
