/*
 * Bundles a coordinator-layout root with a nested AltItemBinding, two text inputs and a recycler
 * view, so one screen can read its inputs and fill its list through fields. Every reference is
 * final and set by the constructor, and getRoot returns the coordinator layout.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.binding.AltItemBinding;
import com.google.android.material.textfield.TextInputEditText;

/**
 * An exam's members: the add card, the start and end date inputs and the members list.
 */
public final class CoordinatorFormBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AltItemBinding includedEmpty;

  @NonNull
  public final TextInputEditText firstInput;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextInputEditText secondInput;

  /**
   * The parameter order puts listView between the two inputs. Both inputs are TextInputEditText,
   * so passing them in swapped order compiles and silently swaps firstInput and secondInput.
   */
  public CoordinatorFormBinding(@NonNull CoordinatorLayout rootView, @NonNull AltItemBinding includedEmpty, @NonNull TextInputEditText firstInput, @NonNull RecyclerView listView, @NonNull TextInputEditText secondInput) {
    this.rootView = rootView;
    this.includedEmpty = includedEmpty;
    this.firstInput = firstInput;
    this.listView = listView;
    this.secondInput = secondInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
