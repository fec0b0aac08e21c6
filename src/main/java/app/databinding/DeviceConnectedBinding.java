/*
 * Binds the device-list screen to a device name, a device model and a connected flag. Each setter
 * stores its value, ORs in its bit (model 2, name 4, connected 8) and requests a rebind, while
 * invalidateAll sets bit 16 and also invalidates the included progress overlay. executeBindings
 * snapshots and clears the flags under the lock. It then rebuilds the message text when model,
 * name or a full rebind is flagged, and toggles the list, message and overlay when connected or a
 * full rebind is flagged. It ends by running the overlay's own pending bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import uy.com.adinet.adinettv.R;

public final class DeviceConnectedBinding extends DeviceListBinding {
  public static final ViewDataBinding.IncludedLayouts includedLayouts;
  
  public long dirtyFlags;
  
  public DeviceConnectedBinding(Object bindingComponent, View root, RecyclerView recyclerView, LayoutProgressOverlayBinding progressOverlay, TextView messageView) {
    super(bindingComponent, root,
        recyclerView, progressOverlay, messageView);
  }
  
  @Override
  public final void setDeviceName(@Nullable String deviceName) {
    this.deviceName = deviceName;
    synchronized (this) {
      this.dirtyFlags |= 4L;
    } 
    notifyPropertyChanged(66);
    super.requestRebind();
  }
  
  @Override
  public final void setDeviceModel(@Nullable String deviceModel) {
    this.deviceModel = deviceModel;
    synchronized (this) {
      this.dirtyFlags |= 2L;
    } 
    notifyPropertyChanged(51);
    super.requestRebind();
  }
  
  @Override
  public final void setConnected(@Nullable Boolean connected) {
    this.connected = connected;
    synchronized (this) {
      this.dirtyFlags |= 8L;
    } 
    notifyPropertyChanged(37);
    super.requestRebind();
  }
  
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    String deviceModel = this.deviceModel;
    String deviceName = this.deviceName;
    Boolean connected = this.connected;
    // 0x16: model, name or full rebind changed; 0x18: connected or full rebind changed
    String message;
    if ((dirtyFlags & 0x16L) != 0L) {
      // The name is passed as the first format argument and the model as the second.
      String messageMsg = this.messageView.getResources().getString(R.string.device_connected_msg);
      message = String.format(messageMsg, new Object[] { deviceName, deviceModel });
    } else {
      message = null;
    } 
    // Example: after setConnected(true) the flags are 8, and 8 & 0x18 = 8. The flag unboxes to
    // true, so visibility becomes 8 (View.GONE) for the list and message while the overlay is
    // shown. A null or false flag gives visible views and a hidden overlay.
    long dirtyFlags4 = dirtyFlags & 0x18L;
    int visibilityCompat = 0;
    boolean connectedJavaLangBooleanFalse;
    if (dirtyFlags4 != 0L) {
      connectedJavaLangBooleanFalse = ViewDataBinding.safeUnbox(connected);
      boolean notConnected = !connectedJavaLangBooleanFalse;
      if (dirtyFlags4 != 0L) {
        dirtyFlags |= notConnected ? 64L : 32L;
      } 
      if (!notConnected) {
        visibilityCompat = 8;
      } 
    } else {
      // When connected is not flagged, the block below is skipped, so this false value is never
      // applied.
      connectedJavaLangBooleanFalse = false;
    } 
    if ((dirtyFlags & 0x18L) != 0L) {
      this.recyclerView.setVisibility(visibilityCompat);
      this.progressOverlay.setVisible(connectedJavaLangBooleanFalse);
      this.messageView.setVisibility(visibilityCompat);
    } 
    if ((dirtyFlags & 0x16L) != 0L)
      TextViewBindingAdapter.setText(this.messageView, message); 
    // Runs after the parent's own updates, so pending changes in the included overlay are applied
    // in the same pass.
    executeBindingsOn((ViewDataBinding)this.progressOverlay);
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
    } 
    // Pending work in the included overlay also counts, so a clean parent still reports true while
    // the overlay is dirty.
    if (this.progressOverlay.hasPendingBindings())
      return true; 
    return false;
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 16L;
    } 
    // Invalidates the overlay too, so a full rebind also refreshes the included layout.
    this.progressOverlay.invalidateAll();
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // Local field 0 is the included progress overlay; any other index is ignored.
        return onChangeProgressOverlay((LayoutProgressOverlayBinding)object, fieldId);
    } 
    return false;
  }
  
  private boolean onChangeProgressOverlay(LayoutProgressOverlayBinding ProgressOverlay, int fieldId) {
    switch (fieldId) {
      // Field id 0 sets bit 1, and returning true asks for a rebind. Bit 1 is in neither 0x16 nor
      // 0x18, so that pass leaves the message and visibility alone and only runs the overlay's
      // bindings.
      case 0:
        synchronized (this) {
          this.dirtyFlags |= 0x1L;
        } 
        return true;
    } 
    return false;
  }
  
  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner to the included binding, so both follow one lifecycle.
    this.progressOverlay.setLifecycleOwner(lifecycleOwner);
  }
  
  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    // Ids 51, 66 and 37 go to the typed setters, and unknown ids return false. The casts throw
    // ClassCastException if a value has the wrong type.
    switch (variableId) {
      case 51:
        setDeviceModel((String)variable);
        return true;
      case 66:
        setDeviceName((String)variable);
        return true;
      case 37:
        setConnected((Boolean)variable);
        return true;
    } 
    return false;
  }
  
  static {
    // The layout has four views. View 0 holds the progress-overlay include, whose binding goes to
    // index 3 of the bindings array.
    includedLayouts = new ViewDataBinding.IncludedLayouts(4);
    includedLayouts.setIncludes(0, new String[] { "layout_progress_overlay" }, new int[] { 3 }, new int[] { R.layout.layout_progress_overlay });
  }
}
