/*
 * Binds one session row: setSession stores the UserSession, sets bit 0x1 and requests a rebind,
 * and executeBindings walks from session to datos to deviceDisplayData to fill the platform and
 * device-name text views. Each step of that walk checks for null, so a missing session or missing
 * nested data leaves both texts null instead of throwing. invalidateAll sets bit 0x4, and the 0x5
 * mask lets either bit trigger the update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.adapters.TextViewBindingAdapter;

import uy.com.adinet.adinettv.R;
import uy.com.tordevel.veratv.repository.models.DeviceDisplayData;
import uy.com.tordevel.veratv.repository.models.SessionDeviceData;
import uy.com.tordevel.veratv.repository.models.UserSession;

public final class SessionBindingImpl extends AbstractSessionBinding  {

    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.button, 3);
    }

    public SessionBindingImpl(Object bindingComponent, View root, AppCompatButton button, TextView platform, TextView deviceName) {
        super(bindingComponent, root, button, platform, deviceName);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 116 routes to setSession and accepts null, while a value that is not a UserSession
        // fails the cast; ids other than 116 and 56 return false.
        if (116 == variableId) {
            setSession((UserSession) variable);
        }
        else if (56 == variableId) {
            View.OnClickListener onDeviceClick = (View.OnClickListener) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setSession(@Nullable UserSession Session) {
        this.mSession = Session;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setSession that runs during the pass is kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserSession session = mSession;
        String sessionGetDatosDeviceDisplayDataName = null;
        SessionDeviceData sessionGetDatos = null;
        String sessionGetDatosDeviceDisplayDataPlatform = null;
        DeviceDisplayData sessionGetDatosDeviceDisplayData = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // Example: for a session whose datos is null, the walk stops here with both string
                // locals still null, so both text views receive null.
                if (session != null) {
                    // read session.datos
                    sessionGetDatos = session.getDatos();
                }


                if (sessionGetDatos != null) {
                    // read session.datos.deviceDisplayData
                    sessionGetDatosDeviceDisplayData = sessionGetDatos.getDeviceDisplayData();
                }


                // Platform and name share one null check because both are read from the same
                // display-data object.
                if (sessionGetDatosDeviceDisplayData != null) {
                    // read session.datos.deviceDisplayData.platform
                    sessionGetDatosDeviceDisplayDataPlatform = sessionGetDatosDeviceDisplayData.getPlatform();
                    // read session.datos.deviceDisplayData.name
                    sessionGetDatosDeviceDisplayDataName = sessionGetDatosDeviceDisplayData.getName();
                }
        }
        // Both views are written together, since a single session bit covers them.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.platform, sessionGetDatosDeviceDisplayDataPlatform);
            TextViewBindingAdapter.setText(this.deviceName, sessionGetDatosDeviceDisplayDataName);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): session
    flag mapping end*/
}
