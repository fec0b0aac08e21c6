package app.notifications2;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.fragment.app.FragmentActivity;

import helpers.StoreLocator;
import app.prefs.ScheduledShowsStore;
import stores.StoreCompanion;

public final class NotificationPermissionState extends BaseObservable {
   public final Context context;
   public final ScheduledShowsStore preferences;
   public boolean permissionGranted;

   public NotificationPermissionState(FragmentActivity activity) {
      this.context = activity;
      // Touches the store's static companion before the store is obtained.
      StoreCompanion companion = ScheduledShowsStore.companion;
      this.preferences = StoreLocator.getStore(activity);
      // 0 is PackageManager.PERMISSION_GRANTED. The check runs once here, so a later grant or
      // revoke leaves this field unchanged.
      this.permissionGranted = ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") == 0;
   }
}
