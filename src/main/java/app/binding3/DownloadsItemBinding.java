/*
 * Holds a LinearLayout row with two MaterialButtons and two TextViews, built by one of three
 * factories that inflate different layouts, each with its own child ids. Every factory inflates
 * without a parent, looks up each required child in turn and throws a NullPointerException naming
 * the first absent id, so a layout change shows up on first inflation rather than as a later null.
 * The variant number tells which factory ran: 0 for inflateMain, 2 for inflateCompact, 1 for
 * inflateAlt.
 */
package app.binding3;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DownloadsItemBinding implements ViewBinding {
  public final LinearLayout root;

	public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final TextView firstText;
    public final TextView secondText;

	/**
	 * Tells which layout the root came from, so code reading other children of getRoot() can pick
	 * the right ids; each factory passes a fixed value.
	 */
	public final int variant;
	
  @Override
  public View getRoot() {
	    return root;
  }
  
  /**
   * Stores the children in argument order: the third and fourth arguments are TextViews despite
   * their parameter names, and become firstText and secondText.
   */
  public DownloadsItemBinding(LinearLayout root, MaterialButton button, MaterialButton button0, TextView button1, TextView button2, int variant) {
	  this.variant = variant;
	  this.root = root;
	  this.firstButton = button;
      this.secondButton = button0;
      this.firstText = button1;
      this.secondText = button2;
  }
  
  /**
   * Fetches four children in the order button, button, text, text; that order decides which id is
   * reported when several are missing.
   */
  public static DownloadsItemBinding inflateMain(LayoutInflater inflater) {
	  View view = inflater.inflate(2131558624, null, false);
	  
	  //<MaterialButton/>
	  MaterialButton btn = (MaterialButton) ViewBindings.findChildViewById(view, 2131362590);
      if (btn == null) {
        // getResourceName turns the numeric id back into its package:type/name form, so the
        // message names the child the layout lacks.
        String missingId = view.getResources().getResourceName(2131362590);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      
      //<MaterialButton/>
	  MaterialButton btn0 = (MaterialButton) ViewBindings.findChildViewById(view, 2131362591);
      if (btn0 == null) {
        String missingId = view.getResources().getResourceName(2131362591);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      
      //<TextView/>
	  TextView title = (TextView) ViewBindings.findChildViewById(view, 2131362592);
      if (title == null) {
        String missingId = view.getResources().getResourceName(2131362592);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      
      //<TextView/>
	  TextView title0 = (TextView) ViewBindings.findChildViewById(view, 2131362593);
      if (title0 == null) {
        String missingId = view.getResources().getResourceName(2131362593);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      
      return new DownloadsItemBinding((LinearLayout) view, btn, btn0, title, title0, 0);
  }
  
  /**
   * Requires six children, two buttons and four TextViews; all six must exist or the method
   * throws, yet only the first and the last TextView are passed on, as firstText and secondText,
   * while the two in between serve only as a presence check.
   */
  public static DownloadsItemBinding inflateCompact(LayoutInflater inflater) {
	View view = inflater.inflate(2131558623, null, false);
	
	  //<MaterialButton/>
	  MaterialButton btn = (MaterialButton) ViewBindings.findChildViewById(view, 2131362598);
      if (btn == null) {
        String missingId = view.getResources().getResourceName(2131362598);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      
      //<MaterialButton/>
	  MaterialButton btn0 = (MaterialButton) ViewBindings.findChildViewById(view, 2131362599);
      if (btn0 == null) {
        String missingId = view.getResources().getResourceName(2131362599);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      
      //<TextView/>
	  TextView title = (TextView) ViewBindings.findChildViewById(view, 2131362600);
      if (title == null) {
        String missingId = view.getResources().getResourceName(2131362600);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      
      //<TextView/>
	  TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362601);
      if (textView == null) {
        String missingId = view.getResources().getResourceName(2131362601);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      
      //<TextView/>
	  TextView textView0 = (TextView) ViewBindings.findChildViewById(view, 2131362602);
      if (textView0 == null) {
        String missingId = view.getResources().getResourceName(2131362602);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      
      //<TextView/>
	  TextView text1 = (TextView) ViewBindings.findChildViewById(view, 2131362603);
      if (text1 == null) {
        String missingId = view.getResources().getResourceName(2131362603);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      
      // Variant 2 marks the compact layout, whose row carries two more TextViews than the others;
      // readers of the binding still see only firstText and secondText.
      return new DownloadsItemBinding((LinearLayout) view, btn, btn0, title, text1, 0x2);
  }
  
  /**
   * Mirrors inflateMain on a third layout with its own four ids, tagged variant 1.
   */
  public static DownloadsItemBinding inflateAlt(LayoutInflater inflater) {
	View view = inflater.inflate(2131558641, null, false);
	  
	  //<MaterialButton/>
	  MaterialButton btn = (MaterialButton) ViewBindings.findChildViewById(view, 2131362654);
      if (btn == null) {
        String missingId = view.getResources().getResourceName(2131362654);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      
      //<MaterialButton/>
	  MaterialButton btn0 = (MaterialButton) ViewBindings.findChildViewById(view, 2131362655);
      if (btn0 == null) {
        String missingId = view.getResources().getResourceName(2131362655);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      
      //<TextView/>
	  TextView title = (TextView) ViewBindings.findChildViewById(view, 2131362656);
      if (title == null) {
        String missingId = view.getResources().getResourceName(2131362656);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      
      //<TextView/>
	  TextView title0 = (TextView) ViewBindings.findChildViewById(view, 2131362657);
      if (title0 == null) {
        String missingId = view.getResources().getResourceName(2131362657);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      
      return new DownloadsItemBinding((LinearLayout) view, btn, btn0, title, title0, 0x1);
  }
}
