/*
 * Base class for device-list bindings. It holds the recycler, the included progress overlay and
 * the message view, plus nullable device name, model and connected variables that a subclass binds
 * through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DeviceListBinding extends ViewDataBinding {
  
  @NonNull public final RecyclerView recyclerView;
  
  @NonNull public final LayoutProgressOverlayBinding progressOverlay;
  
  @NonNull public final TextView messageView;
  
  @Nullable public String deviceName;
  
  @Nullable public String deviceModel;
  
  /**
   * Boxed, so it can be null; the subclass unboxes null as false.
   */
  @Nullable public Boolean connected;
  
  public DeviceListBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView, LayoutProgressOverlayBinding progressOverlay, TextView messageView) {
    // One local observable field is tracked; in the subclass it is the included progress overlay
    // at index 0.
    super(_bindingComponent, _root, 1);
    this.recyclerView = recyclerView;
    this.progressOverlay = progressOverlay;
    this.messageView = messageView;
  }
  
  public abstract void setDeviceName(@Nullable String deviceName);
  
  public abstract void setDeviceModel(@Nullable String deviceModel);
  
  public abstract void setConnected(@Nullable Boolean connected);
}
