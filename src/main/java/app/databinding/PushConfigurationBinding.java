/*
 * Binds a PushConfigListener to the save and skip buttons of the push settings screen. setListener
 * stores the listener and marks bit 0x1, invalidateAll sets 0x2, and executeBindings rewires both
 * buttons when either bit is set. The switch is only exposed as a field; no binding reads or
 * writes it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import uy.com.adinet.adinettv.R;
import uy.com.tordevel.veratv.ui.push_configuration.PushConfigListener;

/**
 * The push settings screen (activity_push_configuration): the push switch and the two buttons,
 * whose clicks go to the listener (save the switch and continue, or skip).
 */
public final class PushConfigurationBinding extends ViewDataBinding {
  /**
   * Slot index for each view found by id; the private constructor reads bindings[1] to bindings[3]
   * by these same numbers.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.pushSwitch, 1);
    viewIds.put(R.id.saveButton, 2);
    viewIds.put(R.id.skipButton, 3);
  }

  public final SwitchCompat pushSwitch;
  public final Button saveButton;
  public final Button skipButton;
  public PushConfigListener listener;
  /**
   * Every bit is set until the constructor's invalidateAll replaces them with 0x2.
   */
  private long dirtyFlags = -1L;

  public PushConfigurationBinding(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, mapBindings(bindingComponent, root, 4, null, viewIds));
  }

  private PushConfigurationBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // Zero observed fields, so onFieldChange is never asked about one.
    super(bindingComponent, root, 0);
    this.pushSwitch = (SwitchCompat) bindings[1];
    this.saveButton = (Button) bindings[2];
    this.skipButton = (Button) bindings[3];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setListener(PushConfigListener listener) {
    this.listener = listener;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long flags;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0;
    }
    if ((flags & 0x3L) != 0) {
      // Copied to a local so that both lambdas call the listener read in this pass. A null
      // listener removes both click handlers.
      PushConfigListener target = listener;
      saveButton.setOnClickListener(target == null ? null : v -> target.saveAndContinue());
      skipButton.setOnClickListener(target == null ? null : v -> target.skipToMain());
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable ids are handled here; the listener is set only through setListener.
    return false;
  }
}
