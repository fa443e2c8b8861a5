package ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import net.ralterex.medad.core_ui.view.CoreShimmerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one inflated layout. root is returned as the binding's root view.
 */
public final class SearchResultsBinding implements ViewBinding {

  public final MaterialButton submitButton;
  public final TextView emptyText;
  public final ImageButton clearButton;
  public final LinearLayout container;
  public final LinearLayout footer;
  public final LinearLayout root;
  public final TextInputEditText searchInput;
  public final RecyclerView list;
  public final RadioButton option5;
  public final RadioButton option4;
  public final RadioButton option3;
  public final RadioButton option2;
  public final RadioButton option1;
  public final RadioGroup optionGroup;
  public final ImageView icon;
  public final TextView title;
  public final CoreShimmerView loadingView;

  /**
   * Arguments are positional. The five radio buttons are assigned in order to option1 through
   * option5, which is the reverse of their field declaration order. Other arguments also follow a
   * different order than the fields, so map them through the assignments below.
   */
  public SearchResultsBinding(LinearLayout linearLayout, RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4, RadioButton radioButton5, TextInputEditText textInputEditText, RadioGroup radioGroup, ImageView imageView, TextView textView, LinearLayout linearLayout2, RecyclerView recyclerView, ImageButton imageButton, LinearLayout linearLayout3, TextView textView2, MaterialButton materialButton, CoreShimmerView coreShimmerView) {
    this.root = linearLayout;
    this.option1 = radioButton;
    this.option2 = radioButton2;
    this.option3 = radioButton3;
    this.option4 = radioButton4;
    this.option5 = radioButton5;
    this.searchInput = textInputEditText;
    this.optionGroup = radioGroup;
    this.icon = imageView;
    this.title = textView;
    this.container = linearLayout2;
    this.list = recyclerView;
    this.clearButton = imageButton;
    this.footer = linearLayout3;
    this.emptyText = textView2;
    this.submitButton = materialButton;
    this.loadingView = coreShimmerView;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
