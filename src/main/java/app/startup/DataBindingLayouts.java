/*
 * Builds, once during class initialization, a lookup table from string keys of the form
 * "layout/<name>_0" to the matching integer layout resource ids in R.layout. The table is the
 * public static map below, filled by a single static block, so every entry is present before any
 * code can read the map. A caller looks up a key string and gets back a boxed Integer id, or null
 * when the key is not in the table.
 */
package app.startup;

import java.util.HashMap;

import uy.com.adinet.adinettv.R;

/**
 * Abstract with no instance members, so the class is never instantiated and is used only through
 * its static map.
 */
public abstract class DataBindingLayouts {
    /**
     * The variable is a raw HashMap, so get returns Object and a caller must cast the result to
     * Integer. The argument 114 is an initial capacity, not a size limit: HashMap rounds it up to
     * a table of 128 buckets with a resize threshold of 96 at the default 0.75 load factor, so the
     * 97th put grows the table to 256 buckets and all 114 entries fit after that. final fixes only
     * the reference; the map itself stays modifiable.
     */
    public static final HashMap layoutIds = new HashMap<java.lang.String, java.lang.Integer>(114);
  static {
    // Each put boxes the int constant from R.layout into an Integer value. Every key repeats its
    // resource name exactly and appends _0, so a lookup must build that same string; for example
    // "layout/activity_login" without the suffix returns null rather than the id of
    // activity_login. If two puts used the same key, the later one would replace the earlier id
    // with no error.
    layoutIds.put("layout/activity_authentication_transparent_0", R.layout.activity_authentication_transparent);
      // From here through trailer_layout the entries run in alphabetical order of resource name.
      // The order only helps a reader find an entry, because HashMap places keys by hash and
      // lookups never depend on insertion order.
      layoutIds.put("layout/activity_category_0", R.layout.activity_category);
      layoutIds.put("layout/activity_channel_details_0", R.layout.activity_channel_details);
      layoutIds.put("layout/activity_collection_detail_0", R.layout.activity_collection_detail);
      layoutIds.put("layout/activity_coming_soon_event_details_0", R.layout.activity_coming_soon_event_details);
      layoutIds.put("layout/activity_force_update_0", R.layout.activity_force_update);
      layoutIds.put("layout/activity_genre_filter_0", R.layout.activity_genre_filter);
      layoutIds.put("layout/activity_lite_player_0", R.layout.activity_lite_player);
      layoutIds.put("layout/activity_login_0", R.layout.activity_login);
      // activity_main and activity_main_lite_mode are two distinct keys that point to two distinct
      // resource ids.
      layoutIds.put("layout/activity_main_0", R.layout.activity_main);
      layoutIds.put("layout/activity_main_lite_mode_0", R.layout.activity_main_lite_mode);
      layoutIds.put("layout/activity_player_0", R.layout.activity_player);
      layoutIds.put("layout/activity_serie_details_0", R.layout.activity_serie_details);
      layoutIds.put("layout/activity_settings_0", R.layout.activity_settings);
      layoutIds.put("layout/activity_sign_in_landing_0", R.layout.activity_sign_in_landing);
      layoutIds.put("layout/activity_sms_event_association_layout_0", R.layout.activity_sms_event_association_layout);
      layoutIds.put("layout/activity_splash_0", R.layout.activity_splash);
      layoutIds.put("layout/activity_storage_0", R.layout.activity_storage);
      layoutIds.put("layout/activity_video_details_0", R.layout.activity_video_details);
      layoutIds.put("layout/activity_zapping_player_0", R.layout.activity_zapping_player);
      layoutIds.put("layout/advertising_collection_recycler_0", R.layout.advertising_collection_recycler);
      layoutIds.put("layout/agenda_day_0", R.layout.agenda_day);
      layoutIds.put("layout/agenda_event_0", R.layout.agenda_event);
      layoutIds.put("layout/agenda_row_0", R.layout.agenda_row);
      layoutIds.put("layout/banner_carousel_0", R.layout.banner_carousel);
      layoutIds.put("layout/bottom_sheet_radio_minicontroller_0", R.layout.bottom_sheet_radio_minicontroller);
      // The key and the R.layout field keep the resource's own spelling, category_reycler here and
      // purchased_suscription further down, because the key is compared character by character and
      // the field name must match the generated resource name.
      layoutIds.put("layout/category_reycler_0", R.layout.category_reycler);
      layoutIds.put("layout/channel_section_item_0", R.layout.channel_section_item);
      layoutIds.put("layout/collection_recycler_0", R.layout.collection_recycler);
      layoutIds.put("layout/content_actions_menu_0", R.layout.content_actions_menu);
      layoutIds.put("layout/content_advance_video_0", R.layout.content_advance_video);
      layoutIds.put("layout/content_recycler_0", R.layout.content_recycler);
      layoutIds.put("layout/data_field_value_item_layout_0", R.layout.data_field_value_item_layout);
      layoutIds.put("layout/details_content_layout_0", R.layout.details_content_layout);
      layoutIds.put("layout/details_event_layout_0", R.layout.details_event_layout);
      layoutIds.put("layout/details_profile_layout_0", R.layout.details_profile_layout);
      layoutIds.put("layout/device_item_layout_0", R.layout.device_item_layout);
      // The fragment_ entries follow the same key pattern as the activity_ ones; the prefix is
      // part of the resource name and gets no special handling in this table.
      layoutIds.put("layout/fragment_associated_services_0", R.layout.fragment_associated_services);
      layoutIds.put("layout/fragment_cameras_0", R.layout.fragment_cameras);
      layoutIds.put("layout/fragment_channel_epg_0", R.layout.fragment_channel_epg);
      layoutIds.put("layout/fragment_channel_videos_0", R.layout.fragment_channel_videos);
      layoutIds.put("layout/fragment_coming_soon_0", R.layout.fragment_coming_soon);
      layoutIds.put("layout/fragment_configuration_0", R.layout.fragment_configuration);
      layoutIds.put("layout/fragment_devices_config_0", R.layout.fragment_devices_config);
      layoutIds.put("layout/fragment_epg_0", R.layout.fragment_epg);
      layoutIds.put("layout/fragment_explore_0", R.layout.fragment_explore);
      layoutIds.put("layout/fragment_home_0", R.layout.fragment_home);
      layoutIds.put("layout/fragment_login_create_0", R.layout.fragment_login_create);
      layoutIds.put("layout/fragment_mobile_input_association_layout_0", R.layout.fragment_mobile_input_association_layout);
      layoutIds.put("layout/fragment_more_menu_0", R.layout.fragment_more_menu);
      layoutIds.put("layout/fragment_my_account_0", R.layout.fragment_my_account);
      layoutIds.put("layout/fragment_my_account_data_password_0", R.layout.fragment_my_account_data_password);
      layoutIds.put("layout/fragment_my_list_0", R.layout.fragment_my_list);
      layoutIds.put("layout/fragment_radios_list_0", R.layout.fragment_radios_list);
      layoutIds.put("layout/fragment_rentals_0", R.layout.fragment_rentals);
      layoutIds.put("layout/fragment_search_0", R.layout.fragment_search);
      layoutIds.put("layout/fragment_settings_0", R.layout.fragment_settings);
      layoutIds.put("layout/fragment_sms_code_layout_0", R.layout.fragment_sms_code_layout);
      layoutIds.put("layout/fragment_subscriptions_0", R.layout.fragment_subscriptions);
      layoutIds.put("layout/fragment_webflow_0", R.layout.fragment_webflow);
      layoutIds.put("layout/generic_recycler_layout_0", R.layout.generic_recycler_layout);
      layoutIds.put("layout/header_section_content_recycler_0", R.layout.header_section_content_recycler);
      // holder_ and item_ names are ordinary keys like the rest. item_advertising and
      // item_advertising_collection are separate entries because keys match only as whole strings,
      // never by prefix.
      layoutIds.put("layout/holder_camera_0", R.layout.holder_camera);
      layoutIds.put("layout/holder_provider_layout_0", R.layout.holder_provider_layout);
      layoutIds.put("layout/holder_radio_0", R.layout.holder_radio);
      layoutIds.put("layout/item_advertising_0", R.layout.item_advertising);
      layoutIds.put("layout/item_advertising_collection_0", R.layout.item_advertising_collection);
      layoutIds.put("layout/item_camera_0", R.layout.item_camera);
      layoutIds.put("layout/item_category_content_0", R.layout.item_category_content);
      layoutIds.put("layout/item_collection_recycler_0", R.layout.item_collection_recycler);
      layoutIds.put("layout/item_coming_soon_content_0", R.layout.item_coming_soon_content);
      layoutIds.put("layout/item_content_recycler_0", R.layout.item_content_recycler);
      layoutIds.put("layout/item_profile_content_0", R.layout.item_profile_content);
      layoutIds.put("layout/item_profile_show_all_0", R.layout.item_profile_show_all);
      layoutIds.put("layout/item_purchased_suscription_recycler_0", R.layout.item_purchased_suscription_recycler);
      layoutIds.put("layout/item_radio_0", R.layout.item_radio);
      layoutIds.put("layout/item_search_recycler_0", R.layout.item_search_recycler);
      layoutIds.put("layout/item_season_video_content_0", R.layout.item_season_video_content);
      layoutIds.put("layout/item_subscription_0", R.layout.item_subscription);
      layoutIds.put("layout/item_tag_0", R.layout.item_tag);
      layoutIds.put("layout/item_topten_content_0", R.layout.item_topten_content);
      layoutIds.put("layout/item_user_list_layout_0", R.layout.item_user_list_layout);
      layoutIds.put("layout/item_video_holder_0", R.layout.item_video_holder);
      layoutIds.put("layout/item_watching_content_0", R.layout.item_watching_content);
      layoutIds.put("layout/item_zapping_holder_0", R.layout.item_zapping_holder);
      // Names that start with layout_ still get the outer layout/ prefix, which gives keys such as
      // "layout/layout_toolbar_0" with the word layout twice.
      layoutIds.put("layout/layout_appbar_toolbar_0", R.layout.layout_appbar_toolbar);
      layoutIds.put("layout/layout_bottom_sheet_bitmovin_player_0", R.layout.layout_bottom_sheet_bitmovin_player);
      layoutIds.put("layout/layout_content_holder_0", R.layout.layout_content_holder);
      layoutIds.put("layout/layout_cover_channel_0", R.layout.layout_cover_channel);
      layoutIds.put("layout/layout_cover_content_0", R.layout.layout_cover_content);
      layoutIds.put("layout/layout_empty_message_0", R.layout.layout_empty_message);
      layoutIds.put("layout/layout_progress_0", R.layout.layout_progress);
      layoutIds.put("layout/layout_progress_overlay_0", R.layout.layout_progress_overlay);
      layoutIds.put("layout/layout_simple_topbar_0", R.layout.layout_simple_topbar);
      layoutIds.put("layout/layout_skeleton_data_view_0", R.layout.layout_skeleton_data_view);
      layoutIds.put("layout/layout_skeleton_simple_list_0", R.layout.layout_skeleton_simple_list);
      layoutIds.put("layout/layout_suggestions_item_0", R.layout.layout_suggestions_item);
      layoutIds.put("layout/layout_toolbar_0", R.layout.layout_toolbar);
      layoutIds.put("layout/more_menu_item_layout_0", R.layout.more_menu_item_layout);
      layoutIds.put("layout/my_list_item_0", R.layout.my_list_item);
      layoutIds.put("layout/purchased_suscription_content_recycler_0", R.layout.purchased_suscription_content_recycler);
      layoutIds.put("layout/section_header_0", R.layout.section_header);
      layoutIds.put("layout/service_item_layout_0", R.layout.service_item_layout);
      layoutIds.put("layout/simple_banner_0", R.layout.simple_banner);
      layoutIds.put("layout/special_event_association_start_layout_0", R.layout.special_event_association_start_layout);
      layoutIds.put("layout/starred_content_layout_0", R.layout.starred_content_layout);
      layoutIds.put("layout/subscription_item_layout_0", R.layout.subscription_item_layout);
      layoutIds.put("layout/subscriptions_content_recycler_0", R.layout.subscriptions_content_recycler);
      layoutIds.put("layout/today_featured_content_item_layout_0", R.layout.today_featured_content_item_layout);
      layoutIds.put("layout/today_featured_content_live_item_layout_0", R.layout.today_featured_content_live_item_layout);
      layoutIds.put("layout/today_featured_recycler_0", R.layout.today_featured_recycler);
      layoutIds.put("layout/tour_fragment_layout_0", R.layout.tour_fragment_layout);
      // trailer_layout ends the alphabetical run. The entry after it is out of order, which has no
      // effect because lookups ignore insertion order.
      layoutIds.put("layout/trailer_layout_0", R.layout.trailer_layout);
      // Last of the 114 entries; the count matches the capacity passed to the constructor.
      layoutIds.put("layout/activity_push_configuration_0", R.layout.activity_push_configuration);
  }
}
