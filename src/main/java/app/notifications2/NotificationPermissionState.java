package app.notifications2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.fragment.app.FragmentActivity;

import app.reflect2.AppPreferences;
import app.prefs.ScheduledShowsStore;

public final class NotificationPermissionState extends BaseObservable {
   public final Context context;
   public final ScheduledShowsStore preferences;
   public boolean permissionGranted;

   public NotificationPermissionState(FragmentActivity activity) {
      this.context = activity;
      // Touches the store's static companion before the store is obtained.
      ScheduledShowsStore.Companion companion = ScheduledShowsStore.Companion;
      this.preferences = AppPreferences.getInstance(activity);
      // The check runs once here, so a later grant or
      // revoke leaves this field unchanged.
      this.permissionGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
   }
}
