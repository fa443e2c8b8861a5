package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one inflated layout. root is the view returned as the binding's root.
 */
public final class FormBinding implements ViewBinding {

  public final TextView badge;
  public final MaterialButton actionButton;
  public final TextView caption;
  public final LinearLayout container;
  public final TextView detail;
  public final TextInputEditText input;
  public final LinearLayout footer;
  public final ImageView icon;
  public final LinearLayout panel;
  public final LinearLayout header;
  public final TextView title;
  public final LinearLayout row;
  public final TextView note;
  public final TextView hint;
  public final RecyclerView list;
  public final LinearLayout root;
  public final TextView status;
  public final TextView summary;
  public final LinearLayout section;
  public final TextView value;

  /**
   * Arguments are positional, and their order differs from the field declarations. Match each
   * argument through the assignments below, not through the field list. For example, the third
   * argument becomes title.
   */
  public FormBinding(LinearLayout linearLayout, TextInputEditText textInputEditText, TextView textView, LinearLayout linearLayout2, RecyclerView recyclerView, LinearLayout linearLayout3, TextView textView2, ImageView imageView, TextView textView3, TextView textView4, MaterialButton materialButton, TextView textView5, LinearLayout linearLayout4, LinearLayout linearLayout5, TextView textView6, TextView textView7, LinearLayout linearLayout6, TextView textView8, LinearLayout linearLayout7, TextView textView9) {
    this.root = linearLayout;
    this.input = textInputEditText;
    this.title = textView;
    this.container = linearLayout2;
    this.list = recyclerView;
    this.header = linearLayout3;
    this.caption = textView2;
    this.icon = imageView;
    this.value = textView3;
    this.hint = textView4;
    this.actionButton = materialButton;
    this.status = textView5;
    this.panel = linearLayout4;
    this.footer = linearLayout5;
    this.badge = textView6;
    this.summary = textView7;
    this.row = linearLayout6;
    this.note = textView8;
    this.section = linearLayout7;
    this.detail = textView9;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
