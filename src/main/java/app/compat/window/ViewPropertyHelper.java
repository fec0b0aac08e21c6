/*
 * Static wrappers over newer Android framework calls: they register text auto-size and tint
 * properties with a layout-inspector PropertyMapper, build a MediaSession, turn off status bar
 * contrast enforcement and start the radio playback service in the foreground. Each method makes
 * exactly one framework call and returns what that call returns.
 */
package app.compat.window;

import android.app.Notification;
import android.content.Context;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.view.Window;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

import java.util.function.IntFunction;

import uy.com.tordevel.veratv.services.BackgroundRadioPlaybackService;

public abstract class ViewPropertyHelper {
   /**
    * Returns the id the mapper assigns to the int property autoSizeMaxTextSize, read from
    * attributeId; the min-size and step methods below work the same way.
    */
   public static int mapAutoSizeMaxTextSize(PropertyMapper mapper, int attributeId) {
      return mapper.mapInt("autoSizeMaxTextSize", attributeId);
   }

   public static int mapAutoSizeMinTextSize(PropertyMapper mapper, int attributeId) {
      return mapper.mapInt("autoSizeMinTextSize", attributeId);
   }

   public static int mapAutoSizeStepGranularity(PropertyMapper mapper, int attributeId) {
      return mapper.mapInt("autoSizeStepGranularity", attributeId);
   }

   /**
    * mapIntEnum also takes a mapping from the stored int to the name the inspector shows, so the
    * type appears as a named value.
    */
   public static int mapAutoSizeTextType(PropertyMapper mapper, int attributeId, IntFunction mapping) {
      return mapper.mapIntEnum("autoSizeTextType", attributeId, mapping);
   }

   /**
    * Tints and tint modes go through mapObject because their values are objects rather than ints.
    */
   public static int mapBackgroundTint(PropertyMapper mapper, int attributeId) {
      return mapper.mapObject("backgroundTint", attributeId);
   }

   public static int mapBackgroundTintMode(PropertyMapper mapper, int attributeId) {
      return mapper.mapObject("backgroundTintMode", attributeId);
   }

   public static int mapButtonTint(PropertyMapper mapper, int attributeId) {
      return mapper.mapObject("buttonTint", attributeId);
   }

   public static int mapButtonTintMode(PropertyMapper mapper, int attributeId) {
      return mapper.mapObject("buttonTintMode", attributeId);
   }

   public static int mapCheckMarkTint(PropertyMapper mapper, int attributeId) {
      return mapper.mapObject("checkMarkTint", attributeId);
   }

   public static int mapCheckMarkTintMode(PropertyMapper mapper, int attributeId) {
      return mapper.mapObject("checkMarkTintMode", attributeId);
   }

   public static int mapDrawableTint(PropertyMapper mapper, int attributeId) {
      return mapper.mapObject("drawableTint", attributeId);
   }

   public static int mapDrawableTintMode(PropertyMapper mapper, int attributeId) {
      return mapper.mapObject("drawableTintMode", attributeId);
   }

   public static int mapTint(PropertyMapper mapper, int attributeId) {
      return mapper.mapObject("tint", attributeId);
   }

   public static int mapTintMode(PropertyMapper mapper, int attributeId) {
      return mapper.mapObject("tintMode", attributeId);
   }

   /**
    * sessionInfo is handed to the three-argument MediaSession constructor as extra session data.
    */
   public static MediaSession createMediaSession(Context context, String tag, Bundle sessionInfo) {
      return new MediaSession(context, tag, sessionInfo);
   }

   /**
    * Builds the exception an InspectionCompanion throws when asked to read properties before they
    * were mapped.
    */
   public static InspectionCompanion.UninitializedPropertyMapException createUninitializedPropertyMapException() {
      return new InspectionCompanion.UninitializedPropertyMapException();
   }

   /**
    * Passing false stops the system from drawing its own contrast scrim behind the status bar.
    */
   public static void disableStatusBarContrastEnforcement(Window window) {
      window.setStatusBarContrastEnforced(false);
   }

   // Foreground service type 2 is media playback.
   public static void startMediaPlaybackForeground(BackgroundRadioPlaybackService service, int id, Notification notification) {
      service.startForeground(id, notification, 2);
   }

   /**
    * Same as startMediaPlaybackForeground with notification id 1.
    */
   public static void startDefaultMediaPlaybackForeground(BackgroundRadioPlaybackService service, Notification notification) {
      service.startForeground(1, notification, 2);
   }
}
