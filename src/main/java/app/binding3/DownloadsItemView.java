/*
 * Holds a LinearLayout root with one MaterialButton and one TextView. The constructor used sets
 * variant: the three-argument form, which bind calls, gives 1, and the four-argument form, which
 * also takes a FrameLayout it does not keep, gives 0. bind looks up the button and then the text
 * by id and throws a NullPointerException naming whichever child is missing first.
 */
package app.binding3;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DownloadsItemView implements ViewBinding {
  public final int variant;
  public final LinearLayout root;
  public final MaterialButton button;
  public final TextView title;
  
  @Override
  public View getRoot() {
    return this.root;
  }
  
  public DownloadsItemView(LinearLayout root, MaterialButton button, TextView button0) {
    this.variant = 1;
    this.root = root;
    this.button = button;
    this.title = button0;
  }
  
  /**
   * Works on an already inflated view, which must be a LinearLayout or the final cast throws.
   */
  public static DownloadsItemView bind(View view) {
      MaterialButton btn = (MaterialButton) ViewBindings.findChildViewById(view, 2131363304);
      if (btn == null) {
        String missingId = view.getResources().getResourceName(2131363304);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      
      TextView tv = (TextView) ViewBindings.findChildViewById(view, 2131363305);
      if (tv == null) {
        String missingId = view.getResources().getResourceName(2131363305);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
  
      return new DownloadsItemView((LinearLayout) view, btn, tv);
  }

  public DownloadsItemView(LinearLayout root, MaterialButton button, FrameLayout frame, TextView button0) {
    this.variant = 0;
    this.root = root;
    this.button = button;
    this.title = button0;
  }
}
