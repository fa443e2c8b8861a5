/*
 * Holds a LinearLayout root and its MaterialButton so callers skip their own view lookups. bind
 * wraps a view that already exists, while inflateMain and inflateCompact inflate two layouts that
 * share one button id. Every factory checks each required child, throws a NullPointerException
 * naming a missing one, and stamps its own variant number.
 */
package app.binding3;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class AccountButtonBinding implements ViewBinding {
  public final LinearLayout root;
  
  public final MaterialButton button;
 
  @Override
  public View getRoot() {
    return root;
  }
  
  /**
   * Records which factory built this binding: 1 from bind, 0 from inflateMain, 3 from
   * inflateCompact; the constructor itself accepts any value.
   */
  public final int variant;
  
  public AccountButtonBinding(LinearLayout root, MaterialButton button, int variant) {
    this.root = root;
    this.button = button;
    this.variant = variant;
  }
  
  /**
   * Wraps an existing view; the ImageView is only checked for presence, not kept, and a root that
   * is not a LinearLayout fails the final cast with ClassCastException.
   */
  public static AccountButtonBinding bind(View view) {
      //<ImageView/>
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131363303);
      if (imageView == null) {
        String missingId = view.getResources().getResourceName(2131363303);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      
      //<MaterialButton/>
      MaterialButton btn = (MaterialButton) ViewBindings.findChildViewById(view, 2131363304);
      if (btn == null) {
        String missingId = view.getResources().getResourceName(2131363304);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    
    return new AccountButtonBinding((LinearLayout) view, btn, 0x1);
  }
  
  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  public static AccountButtonBinding inflateMain(LayoutInflater inflater) {
     View view = inflater.inflate(2131558627, null, false);
	 
     //<MaterialButton/>
	 MaterialButton btn = (MaterialButton) ViewBindings.findChildViewById(view, 2131362636);
     if (btn == null) {
       String missingId = view.getResources().getResourceName(2131362636);
       throw new NullPointerException("Missing required view with ID: ".concat(missingId));
     }
     
     return new AccountButtonBinding((LinearLayout) view, btn, 0x0);
  }
  
  /**
   * Same steps as inflateMain on a different layout with the same button id, tagged variant 3.
   */
  public static AccountButtonBinding inflateCompact(LayoutInflater inflater) {
      View view = inflater.inflate(2131558630, null, false);
	  
      //<MaterialButton/>
      MaterialButton btn = (MaterialButton) ViewBindings.findChildViewById(view, 2131362636);
      if (btn == null) {
        String missingId = view.getResources().getResourceName(2131362636);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      
      return new AccountButtonBinding((LinearLayout) view, btn, 0x3);
  }
}
