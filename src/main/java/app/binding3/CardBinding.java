/*
 * Pairs a MaterialCardView root with a caller-supplied variant number; getRoot returns that card,
 * and no lookup or inflation happens here.
 */
package app.binding3;

import android.view.View;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {
  public final MaterialCardView root;
 
  @Override
  public View getRoot() {
    return root;
  }
  
public final int variant;
  
  public CardBinding(MaterialCardView card, int variant) {
    this.variant = variant;
    this.root = card;
  }
}
