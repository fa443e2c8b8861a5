/*
 * Holds a coordinator root, a recycler view, an extended FAB, and one object each of the
 * ConnectionManager and MultiTypeHolder types. All of them are final and set once, and getRoot
 * returns the coordinator.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import connection.ConnectionManager;
import app.playback.MultiTypeHolder;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConnectionManager content;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final MultiTypeHolder header;

  @NonNull
  public final RecyclerView listView;

  /**
   * Arguments arrive as listView, fab, content, header, which differs from the field order. Each
   * one is assigned by name, so only the call site has to follow this sequence.
   */
  public ListScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView listView,
      @NonNull ExtendedFloatingActionButton fab, @NonNull ConnectionManager content,
      @NonNull MultiTypeHolder header) {
    this.rootView = rootView;
    this.content = content;
    this.fab = fab;
    this.header = header;
    this.listView = listView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
