/*
 * Declares the card, two icon views and a label string for a card-style item layout. setLabel is
 * left to a subclass such as CardIndexBinding, which turns the label into an image. No fields are
 * observed, as the 0 passed to super shows.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemToptenContentBinding extends ViewDataBinding {
  public final CardView card;

  public final AppCompatImageView leftIcon;

  public final AppCompatImageView rightIcon;

  public String label;

  public ItemToptenContentBinding(Object _bindingComponent, View _root,
      CardView card, AppCompatImageView leftIcon, AppCompatImageView rightIcon) {
    super(_bindingComponent, _root, 0);
    this.card = card;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
  }

  public abstract void setLabel(String label);
}
