/*
 * Wraps a LinearLayout root and sets variant by constructor: 0 for the three-argument form, whose
 * extra LinearLayout and TextView are not stored, and 1 for the root-only form.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
  public final int variant;
  public final LinearLayout root;
 
  @Override
  public View getRoot() {
    return root;
  }
  
  public ContainerBinding(LinearLayout root, LinearLayout l, TextView tv) {
    this.variant = 0;
    this.root = root;
  }
  
  public ContainerBinding(LinearLayout root) {
    this.variant = 1;
    this.root = root;
  }
}
