/*
 * Binding for the phone-number step form, holding the action button and phone input; it binds no
 * variables, so invalidateAll only raises a flag that hasPendingBindings reports and
 * executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import uy.com.adinet.adinettv.R;

public final class PhoneStepBinding extends MaterialFormBinding {
  /**
   * Pairs the form container, message, input layout, phone field and action button ids with
   * binding slots 1 through 5.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();;  static {
    viewIdMap.put(R.id.formContainer, 1);
    viewIdMap.put(R.id.stepMessage, 2);
    viewIdMap.put(R.id.inputLayout, 3);
    viewIdMap.put(R.id.phoneEdit, 4);
    viewIdMap.put(R.id.actionButton, 5);
  }

  public long mDirtyFlags;

  public PhoneStepBinding(Object bindingComponent, View root, MaterialButton actionButton, TextInputEditText phoneEdit) {
    super(bindingComponent, root, actionButton, phoneEdit);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }
}
