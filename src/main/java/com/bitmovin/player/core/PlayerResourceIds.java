/*
 * Collects Android resource identifiers as int constants, grouped by resource kind into nested
 * holder classes, each with only static members and a private constructor so none is ever
 * instantiated. Fields given a literal in their declaration are compile-time constants that the
 * compiler copies into calling code, while blank finals set in a static block are read from this
 * class at run time and cannot be switch case labels. The styleable section ties the attr ids to
 * fixed positions inside the PlayerView array, so attr, the PlayerView_ indices and that array
 * must change together.
 */
package com.bitmovin.player.core;

public final class PlayerResourceIds {
  private PlayerResourceIds() {
  }

  /**
   * Attribute ids; all eight also appear in styleable.PlayerView, at the positions named by
   * PlayerView_initialize_player, the three PlayerView_playback_ indices, the three
   * PlayerView_style_ indices and PlayerView_surface_type.
   */
  public static final class attr {
    public static final int initialize_player = 2130969261;
    public static final int playback_isAutoPlay = 2130969615;
    public static final int playback_isMuted = 2130969616;
    public static final int playback_isTimeShiftEnabled = 2130969617;
    public static final int style_playerUiCss = 2130969821;
    public static final int style_playerUiJs = 2130969822;
    public static final int style_supplementalPlayerUiCss = 2130969823;
    public static final int surface_type = 2130969844;

    private attr() {
    }
  }

  public static final class drawable {
    /**
     * A blank final set in the static block below rather than in its declaration, so it is not a
     * constant expression: each use reads the field after this class initializes, and a switch
     * cannot use it as a case label.
     */
    public static final int bitmovin_notification_replay;

    static {
      bitmovin_notification_replay = 2131230843;
    }

    private drawable() {
    }
  }

  public static final class id {
    public static final int ll_container = 2131362317;
    /**
     * Unlike the three inline ids around it, this one is a blank final assigned in the static
     * block, so callers read it at run time instead of holding a copied value.
     */
    public static final int media_route_menu_item;
    public static final int surface_view = 2131362741;
    public static final int texture_view = 2131362788;

    static {
      media_route_menu_item = 2131362366;
    }

    private id() {
    }
  }

  public static final class layout {
    public static final int fragment_bitmovin_player = 2131558506;

    private layout() {
    }
  }

  public static final class menu {
    /**
     * Set in the static block, so, like drawable's field, it is read at run time and not inlined.
     */
    public static final int expanded_controller;

    static {
      expanded_controller = 2131689473;
    }

    private menu() {
    }
  }

  public static final class plurals {
    public static final int item = 2131886083;

    private plurals() {
    }
  }

  /**
   * String resource ids, ascending in the same order as their names. Six carry inline literals
   * (downloading, finished, media_route_menu_title, pending, remote_device,
   * subtitle_loading_failed) and are compile-time constants; the other thirty-seven are blank
   * finals filled in the static block, so only those six can appear as switch case labels.
   */
  public static final class string {
    public static final int app_name;
    public static final int bitmovin_controls_replay_description;
    public static final int dead_lock;
    public static final int downloading = 2132017326;
    public static final int drm_general;
    public static final int drm_key_expired;
    public static final int drm_request_failed;
    public static final int drm_unsupported;
    public static final int file_access_denied;
    public static final int finished = 2132017417;
    public static final int folder_locked;
    public static final int license_authentication_failed;
    public static final int license_key_not_found;
    public static final int media_route_menu_title = 2132017555;
    public static final int metadata_parsing_failed;
    public static final int no_options_available;
    public static final int offline_channel_name;
    public static final int offline_download_failed;
    public static final int offline_general_error;
    public static final int offline_general_warning;
    public static final int offline_insufficient_storage;
    public static final int pending = 2132017702;
    public static final int player_decoding_capabilities_error;
    public static final int player_decoding_failed_error;
    public static final int player_decoding_general_error;
    public static final int player_decoding_initialization_error;
    public static final int player_decoding_unsupported_error;
    public static final int player_general_error;
    public static final int player_general_warning;
    public static final int player_inconsistent_integration_state;
    public static final int player_timeout_error;
    public static final int remote_device = 2132017727;
    public static final int source_general_error;
    public static final int source_io_clear_text_error;
    public static final int source_io_connection_error;
    public static final int source_io_general_error;
    public static final int source_io_http_status_error;
    public static final int source_io_timeout_error;
    public static final int subtitle_loading_failed = 2132017832;
    public static final int subtitle_parsing_failed;
    public static final int thumbnail_loading_failed;
    public static final int thumbnail_parsing_failed;
    public static final int unsupported_codec_or_format;

    static {
      app_name = 2132017189;
      bitmovin_controls_replay_description = 2132017195;
      dead_lock = 2132017309;
      drm_general = 2132017327;
      drm_key_expired = 2132017328;
      drm_request_failed = 2132017329;
      drm_unsupported = 2132017330;
      file_access_denied = 2132017416;
      folder_locked = 2132017419;
      license_authentication_failed = 2132017449;
      license_key_not_found = 2132017450;
      metadata_parsing_failed = 2132017556;
      no_options_available = 2132017682;
      offline_channel_name = 2132017691;
      offline_download_failed = 2132017692;
      offline_general_error = 2132017693;
      offline_general_warning = 2132017694;
      offline_insufficient_storage = 2132017695;
      player_decoding_capabilities_error = 2132017706;
      player_decoding_failed_error = 2132017707;
      player_decoding_general_error = 2132017708;
      player_decoding_initialization_error = 2132017709;
      player_decoding_unsupported_error = 2132017710;
      player_general_error = 2132017711;
      player_general_warning = 2132017712;
      player_inconsistent_integration_state = 2132017713;
      player_timeout_error = 2132017714;
      source_general_error = 2132017775;
      source_io_clear_text_error = 2132017776;
      source_io_connection_error = 2132017777;
      source_io_general_error = 2132017778;
      source_io_http_status_error = 2132017779;
      source_io_timeout_error = 2132017780;
      subtitle_parsing_failed = 2132017833;
      thumbnail_loading_failed = 2132017838;
      thumbnail_parsing_failed = 2132017839;
      unsupported_codec_or_format = 2132017856;
    }

    private string() {
    }
  }

  /**
   * Index constants into the PlayerView array, where PlayerView_X is the position that holds
   * attribute X's id. For example, PlayerView_surface_type is 52, and PlayerView[52] is
   * 2130969844, the same value as attr.surface_type.
   */
  public static final class styleable {
    /**
     * The sixty indices run from 0 to 59 with none skipped or repeated, one per PlayerView entry;
     * inserting an id into the array shifts every later position by one, and all of those indices
     * must be renumbered.
     */
    public static final int PlayerView_ad_marker_color = 0;
    public static final int PlayerView_ad_marker_width = 1;
    public static final int PlayerView_animation_enabled = 2;
    public static final int PlayerView_artwork_display_mode = 3;
    public static final int PlayerView_auto_show = 4;
    public static final int PlayerView_bar_gravity = 5;
    public static final int PlayerView_bar_height = 6;
    public static final int PlayerView_buffered_color = 7;
    public static final int PlayerView_controller_layout_id = 8;
    public static final int PlayerView_default_artwork = 9;
    public static final int PlayerView_fastforward_icon = 10;
    public static final int PlayerView_fullscreen_enter_icon = 11;
    public static final int PlayerView_fullscreen_exit_icon = 12;
    public static final int PlayerView_hide_during_ads = 13;
    public static final int PlayerView_hide_on_touch = 14;
    public static final int PlayerView_image_display_mode = 15;
    /**
     * Blank, like the other seven indices of this file's own attr ids (21, 22, 23, 47, 48, 49,
     * 52); its value 16 is set in the static block, whereas the remaining indices are inline
     * constants.
     */
    public static final int PlayerView_initialize_player;
    public static final int PlayerView_keep_content_on_player_reset = 17;
    public static final int PlayerView_next_icon = 18;
    public static final int PlayerView_pause_icon = 19;
    public static final int PlayerView_play_icon = 20;
    public static final int PlayerView_playback_isAutoPlay;
    public static final int PlayerView_playback_isMuted;
    public static final int PlayerView_playback_isTimeShiftEnabled;
    public static final int PlayerView_played_ad_marker_color = 24;
    public static final int PlayerView_played_color = 25;
    public static final int PlayerView_player_layout_id = 26;
    public static final int PlayerView_previous_icon = 27;
    public static final int PlayerView_repeat_all_icon = 28;
    public static final int PlayerView_repeat_off_icon = 29;
    public static final int PlayerView_repeat_one_icon = 30;
    public static final int PlayerView_repeat_toggle_modes = 31;
    public static final int PlayerView_resize_mode = 32;
    public static final int PlayerView_rewind_icon = 33;
    public static final int PlayerView_scrubber_color = 34;
    public static final int PlayerView_scrubber_disabled_size = 35;
    public static final int PlayerView_scrubber_dragged_size = 36;
    public static final int PlayerView_scrubber_drawable = 37;
    public static final int PlayerView_scrubber_enabled_size = 38;
    public static final int PlayerView_show_buffering = 39;
    public static final int PlayerView_show_shuffle_button = 40;
    public static final int PlayerView_show_subtitle_button = 41;
    public static final int PlayerView_show_timeout = 42;
    public static final int PlayerView_show_vr_button = 43;
    public static final int PlayerView_shuffle_off_icon = 44;
    public static final int PlayerView_shuffle_on_icon = 45;
    public static final int PlayerView_shutter_background_color = 46;
    public static final int PlayerView_style_playerUiCss;
    public static final int PlayerView_style_playerUiJs;
    public static final int PlayerView_style_supplementalPlayerUiCss;
    public static final int PlayerView_subtitle_off_icon = 50;
    public static final int PlayerView_subtitle_on_icon = 51;
    public static final int PlayerView_surface_type;
    public static final int PlayerView_time_bar_min_update_interval = 53;
    public static final int PlayerView_time_bar_scrubbing_enabled = 54;
    public static final int PlayerView_touch_target_height = 55;
    public static final int PlayerView_unplayed_color = 56;
    public static final int PlayerView_use_artwork = 57;
    public static final int PlayerView_use_controller = 58;
    public static final int PlayerView_vr_icon = 59;

    /**
     * Sixty attribute ids in strictly ascending order, where position i holds the attribute whose
     * PlayerView_ constant equals i, so entries cannot be reordered without renumbering those
     * constants.
     */
    public static final int[] PlayerView;

    static {
      PlayerView_initialize_player = 16;
      PlayerView_playback_isAutoPlay = 21;
      PlayerView_playback_isMuted = 22;
      PlayerView_playback_isTimeShiftEnabled = 23;
      PlayerView_style_playerUiCss = 47;
      PlayerView_style_playerUiJs = 48;
      PlayerView_style_supplementalPlayerUiCss = 49;
      PlayerView_surface_type = 52;
      // Index 16 holds 2130969261, equal to attr.initialize_player, and indices 21 to 23 hold
      // 2130969615 to 2130969617, equal to the three attr.playback_ ids; each of the eight attr
      // constants lines up with its PlayerView_ index this way.
      PlayerView = new int[]{
          2130968621, 2130968622, 2130968642, 2130968649, 2130968661, 2130968692, 2130968693,
          2130968733, 2130968976, 2130969027, 2130969145, 2130969201, 2130969202, 2130969221, 2130969222,
          2130969251, 2130969261, 2130969299, 2130969566, 2130969601, 2130969614, 2130969615, 2130969616,
          2130969617, 2130969618, 2130969619, 2130969620, 2130969646, 2130969671, 2130969672, 2130969673,
          2130969674, 2130969675, 2130969678, 2130969690, 2130969691, 2130969692, 2130969693, 2130969694,
          2130969754, 2130969759, 2130969760, 2130969761, 2130969762, 2130969764, 2130969765, 2130969766,
          2130969821, 2130969822, 2130969823, 2130969835, 2130969836, 2130969844, 2130969975, 2130969976,
          2130970008, 2130970031, 2130970039, 2130970040, 2130970051
      };
    }

    private styleable() {
    }
  }
}
