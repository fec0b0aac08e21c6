/*
 * Binds the toolbar flags, listeners and title onto the views of layout_toolbar. Each setter
 * stores its value and marks one dirty bit through markDirty. executeBindings copies and clears
 * the bits, then applies only the changed values, or all of them when the invalidate bit 0x200 is
 * set. The constructor maps twelve slots, with the root toolbar in slot 0 and ids 1–11 from
 * sViewsWithIds, and ends with invalidateAll so the first pass applies everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.mediarouter.app.MediaRouteButton;

import uy.com.adinet.adinettv.R;
import uy.com.tordevel.dialogspinner.ui.DialogSpinner;
import uy.com.tordevel.veratv.ui.components.AvatarCustomView;

/**
 * The binding of layout_toolbar: the toolbar with its logo, title, spinners, search view, cast
 * button, avatar and action button. It maps its own views (the root toolbar is slot 0).
 * Dirty bits: 0x1 showSearch, 0x2 showSpinner, 0x4 showCast, 0x8 showAvatar, 0x10 showMenu,
 * 0x20 enabled, 0x40 menuClickListener, 0x80 clickListener, 0x100 title, 0x200 invalidate.
 * A flag left null leaves its view as the layout has it.
 */
public final class LayoutToolbarBindingImpl extends LayoutToolbarBinding {
  /**
   * Slot index for each view found by id; the private constructor casts bindings[1] to
   * bindings[11] by these same numbers, so a change here must be matched there.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar_root_layout, 1);
    sViewsWithIds.put(R.id.toolbar_logo, 2);
    sViewsWithIds.put(R.id.toolbar_title, 3);
    sViewsWithIds.put(R.id.toolbar_content_layout, 4);
    sViewsWithIds.put(R.id.toolbar_first_spinner, 5);
    sViewsWithIds.put(R.id.toolbar_second_spinner, 6);
    sViewsWithIds.put(R.id.toolbar_container_layout, 7);
    sViewsWithIds.put(R.id.toolbar_search_view, 8);
    sViewsWithIds.put(R.id.toolbar_cast_button, 9);
    sViewsWithIds.put(R.id.toolbar_avatar, 10);
    sViewsWithIds.put(R.id.toolbar_action_button, 11);
  }

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x200 alone
   * before any pass runs.
   */
  public long dirtyFlags = -1L;

  public LayoutToolbarBindingImpl(View root, DataBindingComponent bindingComponent) {
    // Twelve slots: the tagged root in slot 0 and the eleven views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private LayoutToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root,
        (AppCompatImageView) bindings[2], (AvatarCustomView) bindings[10],
        (RelativeLayout) bindings[1], (MediaRouteButton) bindings[9], (FrameLayout) bindings[7],
        (SearchView) bindings[8], (AppCompatButton) bindings[11], (DialogSpinner) bindings[5],
        (LinearLayout) bindings[4], (DialogSpinner) bindings[6], (Toolbar) bindings[0],
        (TextView) bindings[3]);
    this.toolbar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Ids from app.startup.DataBindingVariables.
    switch (variableId) {
      case 9:
        setClickListener((View.OnClickListener) variable);
        return true;
      case 97:
        setShowSearch((Boolean) variable);
        return true;
      case 104:
        setShowAvatar((Boolean) variable);
        return true;
      case 113:
        setTitle((String) variable);
        return true;
      default:
        return false;
    }
  }

  /**
   * ORs the bit under the same lock executeBindings uses and then schedules a pass. A bit set
   * after a pass has taken its copy stays for the next pass.
   */
  private void markDirty(long bit) {
    synchronized (this) {
      dirtyFlags |= bit;
    }
    requestRebind();
  }

  @Override
  public void setShowSearch(@Nullable Boolean showSearch) {
    this.showSearch = showSearch;
    markDirty(0x1L);
  }

  @Override
  public void setShowSpinner(@Nullable Boolean showSpinner) {
    this.showSpinner = showSpinner;
    markDirty(0x2L);
  }

  @Override
  public void setShowCast(@Nullable Boolean showCast) {
    this.showCast = showCast;
    markDirty(0x4L);
  }

  @Override
  public void setShowAvatar(@Nullable Boolean showAvatar) {
    this.showAvatar = showAvatar;
    markDirty(0x8L);
  }

  @Override
  public void setShowMenu(@Nullable Boolean showMenu) {
    this.showMenu = showMenu;
    markDirty(0x10L);
  }

  @Override
  public void setEnabled(@Nullable Boolean enabled) {
    this.enabled = enabled;
    markDirty(0x20L);
  }

  @Override
  public void setMenuClickListener(@Nullable View.OnClickListener menuClickListener) {
    this.menuClickListener = menuClickListener;
    markDirty(0x40L);
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    markDirty(0x80L);
  }

  @Override
  public void setTitle(@Nullable String title) {
    this.title = title;
    markDirty(0x100L);
  }

  /**
   * Null leaves the view as it is; true makes it VISIBLE, and false makes it GONE, which also
   * frees its space in the layout.
   */
  private static void show(View view, @Nullable Boolean visible) {
    if (visible != null) {
      view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  protected void executeBindings() {
    long flags;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    // With 0x200 set every branch runs, so flags 0x200 and 0x201 both refresh all nine targets.
    // Flags 0x41 alone update only containerLayout and the action button's listener.
    boolean all = (flags & 0x200L) != 0;
    if (all || (flags & 0x1L) != 0) show(containerLayout, showSearch);
    if (all || (flags & 0x2L) != 0) show(contentLayout, showSpinner);
    if (all || (flags & 0x4L) != 0) show(castButton, showCast);
    if (all || (flags & 0x8L) != 0) show(avatarView, showAvatar);
    if (all || (flags & 0x10L) != 0) show(actionButton, showMenu);
    // The null check comes before unboxing, so a null enabled leaves the button's state unchanged
    // instead of throwing.
    if ((all || (flags & 0x20L) != 0) && enabled != null) actionButton.setEnabled(enabled);
    // A null listener replaces any earlier one, so clearing a variable also removes its click
    // handling.
    if (all || (flags & 0x40L) != 0) actionButton.setOnClickListener(menuClickListener);
    if (all || (flags & 0x80L) != 0) avatarView.setOnClickListener(clickListener);
    // A null title shows as empty text.
    if (all || (flags & 0x100L) != 0) titleView.setText(title);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any bit counts as pending, including 0x200 alone.
      return dirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, because 0x200 already makes every branch in executeBindings run.
      dirtyFlags = 0x200L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The base class registers no observed fields, so no field change reaches this method.
    return false;
  }
}
