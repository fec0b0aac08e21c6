/*
 * Declares two icons, a primary and a secondary text view, and three text values for a row layout,
 * with the three setters left to subclasses. tertiaryText has a setter but no view field of its
 * own here. No local fields are observed, as the 0 passed to super shows.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class TextTripleBinding extends ViewDataBinding {
  public final AppCompatImageView leftIcon;

  public final TextView primaryView;

  public final TextView secondaryView;

  public final AppCompatImageView rightIcon;

  /**
   * Writing these public fields directly skips dirty marking. Only the setters schedule a rebind.
   */
  public String primaryText;

  public String secondaryText;

  public String tertiaryText;

  public TextTripleBinding(Object _bindingComponent, View _root,
      AppCompatImageView leftIcon, TextView primaryView, TextView secondaryView,
      AppCompatImageView rightIcon) {
    super(_bindingComponent, _root, 0);
    this.leftIcon = leftIcon;
    this.primaryView = primaryView;
    this.secondaryView = secondaryView;
    this.rightIcon = rightIcon;
  }

  public abstract void setPrimaryText(String primaryText);

  public abstract void setSecondaryText(String secondaryText);

  public abstract void setTertiaryText(String tertiaryText);
}
