/*
 * Wraps a LinearLayout root; variant is 0 when built with a RadioGroup and 1 when built with three
 * row-and-image pairs. Only the root is stored, so other children are reached through getRoot().
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;

public final class ImageListBinding implements ViewBinding {
  public final int variant;
  public final LinearLayout root;
 
  @Override
  public View getRoot() {
    return root;
  }
  
  public ImageListBinding(LinearLayout root, RadioGroup button) {
    this.variant = 0;
    this.root = root;
  }
  
  public ImageListBinding(LinearLayout root, LinearLayout first, ImageView firstImage, LinearLayout second,
      ImageView secondImage, LinearLayout third, ImageView thirdImage) {
    this.variant = 1;
    this.root = root;
  }
}
