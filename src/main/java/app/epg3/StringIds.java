/*
 * Collects named int identifiers as public constants, all sharing the 0x7f14 prefix. Values rise
 * in the same order as the alphabetical names, with gaps between runs. Every value is a literal
 * except epg_item_duration_label, which the static block assigns.
 */
package app.epg3;

public abstract class StringIds
{
	/**
	 * This run is contiguous from 0x7f140002 to 0x7f14001c, twenty-seven values, and the next
	 * constant jumps to 0x7f140024, so a constant's value cannot be inferred from its neighbour.
	 */
	public static final int abc_action_bar_home_description = 0x7f140002;
	public static final int abc_action_bar_up_description = 0x7f140003;
	public static final int abc_action_menu_overflow_description = 0x7f140004;
	public static final int abc_action_mode_done = 0x7f140005;
	public static final int abc_activity_chooser_view_see_all = 0x7f140006;
	public static final int abc_activitychooserview_choose_application = 0x7f140007;
	public static final int abc_capital_off = 0x7f140008;
	public static final int abc_capital_on = 0x7f140009;
	public static final int abc_menu_alt_shortcut_label = 0x7f14000a;
	public static final int abc_menu_ctrl_shortcut_label = 0x7f14000b;
	public static final int abc_menu_delete_shortcut_label = 0x7f14000c;
	public static final int abc_menu_enter_shortcut_label = 0x7f14000d;
	public static final int abc_menu_function_shortcut_label = 0x7f14000e;
	public static final int abc_menu_meta_shortcut_label = 0x7f14000f;
	public static final int abc_menu_shift_shortcut_label = 0x7f140010;
	public static final int abc_menu_space_shortcut_label = 0x7f140011;
	public static final int abc_menu_sym_shortcut_label = 0x7f140012;
	public static final int abc_prepend_shortcut_label = 0x7f140013;
	public static final int abc_search_hint = 0x7f140014;
	public static final int abc_searchview_description_clear = 0x7f140015;
	public static final int abc_searchview_description_query = 0x7f140016;
	public static final int abc_searchview_description_search = 0x7f140017;
	public static final int abc_searchview_description_submit = 0x7f140018;
	public static final int abc_searchview_description_voice = 0x7f140019;
	public static final int abc_shareactionprovider_share_with = 0x7f14001a;
	public static final int abc_shareactionprovider_share_with_application = 0x7f14001b;
	public static final int abc_toolbar_collapse_description = 0x7f14001c;
	public static final int androidx_startup = 0x7f140024;
	public static final int appbar_scrolling_view_behavior = 0x7f140026;
	/**
	 * bottom_sheet_behavior at 0x7f140032 and the five bottomsheet_ names after it form one
	 * unbroken run of six, ending at 0x7f140037.
	 */
	public static final int bottom_sheet_behavior = 0x7f140032;
	public static final int bottomsheet_action_collapse = 0x7f140033;
	public static final int bottomsheet_action_expand = 0x7f140034;
	public static final int bottomsheet_action_expand_halfway = 0x7f140035;
	public static final int bottomsheet_drag_handle_clicked = 0x7f140036;
	public static final int bottomsheet_drag_handle_content_description = 0x7f140037;
	/**
	 * The call_notification_ run holds seven consecutive values, 0x7f14003a through 0x7f140040.
	 */
	public static final int call_notification_answer_action = 0x7f14003a;
	public static final int call_notification_answer_video_action = 0x7f14003b;
	public static final int call_notification_decline_action = 0x7f14003c;
	public static final int call_notification_hang_up_action = 0x7f14003d;
	public static final int call_notification_incoming_text = 0x7f14003e;
	public static final int call_notification_ongoing_text = 0x7f14003f;
	public static final int call_notification_screening_text = 0x7f140040;
	/**
	 * The character_counter_ names and clear_text_end_icon_content_description run from 0x7f140073
	 * to 0x7f140076 without a gap.
	 */
	public static final int character_counter_content_description = 0x7f140073;
	public static final int character_counter_overflowed_content_description = 0x7f140074;
	public static final int character_counter_pattern = 0x7f140075;
	public static final int clear_text_end_icon_content_description = 0x7f140076;
	/**
	 * Declared blank and assigned in the static block, so unlike its neighbours it is not a
	 * compile-time constant: other classes read it at run time rather than inlining the value, and
	 * it cannot be used as a switch case label.
	 */
	public static final int epg_item_duration_label;
	public static final int error_a11y_label = 0x7f1400bc;
	public static final int error_icon_content_description = 0x7f1400be;
	public static final int event_no_time_message = 0x7f1400c7;
	public static final int exposed_dropdown_menu_content_description = 0x7f1400ff;
	public static final int fab_transformation_scrim_behavior = 0x7f140100;
	public static final int fab_transformation_sheet_behavior = 0x7f140101;
	public static final int hide_bottom_view_on_scroll_behavior = 0x7f140114;
	public static final int icon_content_description = 0x7f140119;
	public static final int item_view_role_description = 0x7f14011f;
	/**
	 * The m3_ run is contiguous from 0x7f140133 through 0x7f140142, sixteen values.
	 */
	public static final int m3_exceed_max_badge_text_suffix = 0x7f140133;
	public static final int m3_ref_typeface_brand_medium = 0x7f140134;
	public static final int m3_ref_typeface_brand_regular = 0x7f140135;
	public static final int m3_ref_typeface_plain_medium = 0x7f140136;
	public static final int m3_ref_typeface_plain_regular = 0x7f140137;
	public static final int m3_sys_motion_easing_emphasized = 0x7f140138;
	public static final int m3_sys_motion_easing_emphasized_accelerate = 0x7f140139;
	public static final int m3_sys_motion_easing_emphasized_decelerate = 0x7f14013a;
	public static final int m3_sys_motion_easing_emphasized_path_data = 0x7f14013b;
	public static final int m3_sys_motion_easing_legacy = 0x7f14013c;
	public static final int m3_sys_motion_easing_legacy_accelerate = 0x7f14013d;
	public static final int m3_sys_motion_easing_legacy_decelerate = 0x7f14013e;
	public static final int m3_sys_motion_easing_linear = 0x7f14013f;
	public static final int m3_sys_motion_easing_standard = 0x7f140140;
	public static final int m3_sys_motion_easing_standard_accelerate = 0x7f140141;
	public static final int m3_sys_motion_easing_standard_decelerate = 0x7f140142;
	/**
	 * The material_ run covers 0x7f14017b through 0x7f140190, twenty-two values with no gap.
	 */
	public static final int material_clock_display_divider = 0x7f14017b;
	public static final int material_clock_toggle_content_description = 0x7f14017c;
	public static final int material_hour_24h_suffix = 0x7f14017d;
	public static final int material_hour_selection = 0x7f14017e;
	public static final int material_hour_suffix = 0x7f14017f;
	public static final int material_minute_selection = 0x7f140180;
	public static final int material_minute_suffix = 0x7f140181;
	public static final int material_motion_easing_accelerated = 0x7f140182;
	public static final int material_motion_easing_decelerated = 0x7f140183;
	public static final int material_motion_easing_emphasized = 0x7f140184;
	public static final int material_motion_easing_linear = 0x7f140185;
	public static final int material_motion_easing_standard = 0x7f140186;
	public static final int material_slider_range_end = 0x7f140187;
	public static final int material_slider_range_start = 0x7f140188;
	public static final int material_slider_value = 0x7f140189;
	public static final int material_timepicker_am = 0x7f14018a;
	public static final int material_timepicker_clock_mode_description = 0x7f14018b;
	public static final int material_timepicker_hour = 0x7f14018c;
	public static final int material_timepicker_minute = 0x7f14018d;
	public static final int material_timepicker_pm = 0x7f14018e;
	public static final int material_timepicker_select_time = 0x7f14018f;
	public static final int material_timepicker_text_input_mode_description = 0x7f140190;
	/**
	 * The mtrl_ run is the longest unbroken one, sixty-two values from 0x7f1401be through
	 * 0x7f1401fb.
	 */
	public static final int mtrl_badge_numberless_content_description = 0x7f1401be;
	public static final int mtrl_checkbox_button_icon_path_checked = 0x7f1401bf;
	public static final int mtrl_checkbox_button_icon_path_group_name = 0x7f1401c0;
	public static final int mtrl_checkbox_button_icon_path_indeterminate = 0x7f1401c1;
	public static final int mtrl_checkbox_button_icon_path_name = 0x7f1401c2;
	public static final int mtrl_checkbox_button_path_checked = 0x7f1401c3;
	public static final int mtrl_checkbox_button_path_group_name = 0x7f1401c4;
	public static final int mtrl_checkbox_button_path_name = 0x7f1401c5;
	public static final int mtrl_checkbox_button_path_unchecked = 0x7f1401c6;
	public static final int mtrl_checkbox_state_description_checked = 0x7f1401c7;
	public static final int mtrl_checkbox_state_description_indeterminate = 0x7f1401c8;
	public static final int mtrl_checkbox_state_description_unchecked = 0x7f1401c9;
	public static final int mtrl_chip_close_icon_content_description = 0x7f1401ca;
	public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1401cb;
	public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1401cc;
	public static final int mtrl_picker_a11y_next_month = 0x7f1401cd;
	public static final int mtrl_picker_a11y_prev_month = 0x7f1401ce;
	public static final int mtrl_picker_announce_current_range_selection = 0x7f1401cf;
	public static final int mtrl_picker_announce_current_selection = 0x7f1401d0;
	public static final int mtrl_picker_announce_current_selection_none = 0x7f1401d1;
	public static final int mtrl_picker_cancel = 0x7f1401d2;
	public static final int mtrl_picker_confirm = 0x7f1401d3;
	public static final int mtrl_picker_date_header_selected = 0x7f1401d4;
	public static final int mtrl_picker_date_header_title = 0x7f1401d5;
	public static final int mtrl_picker_date_header_unselected = 0x7f1401d6;
	public static final int mtrl_picker_day_of_week_column_header = 0x7f1401d7;
	public static final int mtrl_picker_end_date_description = 0x7f1401d8;
	public static final int mtrl_picker_invalid_format = 0x7f1401d9;
	public static final int mtrl_picker_invalid_format_example = 0x7f1401da;
	public static final int mtrl_picker_invalid_format_use = 0x7f1401db;
	public static final int mtrl_picker_invalid_range = 0x7f1401dc;
	public static final int mtrl_picker_navigate_to_current_year_description = 0x7f1401dd;
	public static final int mtrl_picker_navigate_to_year_description = 0x7f1401de;
	public static final int mtrl_picker_out_of_range = 0x7f1401df;
	public static final int mtrl_picker_range_header_only_end_selected = 0x7f1401e0;
	public static final int mtrl_picker_range_header_only_start_selected = 0x7f1401e1;
	public static final int mtrl_picker_range_header_selected = 0x7f1401e2;
	public static final int mtrl_picker_range_header_title = 0x7f1401e3;
	public static final int mtrl_picker_range_header_unselected = 0x7f1401e4;
	public static final int mtrl_picker_save = 0x7f1401e5;
	public static final int mtrl_picker_start_date_description = 0x7f1401e6;
	public static final int mtrl_picker_text_input_date_hint = 0x7f1401e7;
	public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1401e8;
	public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1401e9;
	public static final int mtrl_picker_text_input_day_abbr = 0x7f1401ea;
	public static final int mtrl_picker_text_input_month_abbr = 0x7f1401eb;
	public static final int mtrl_picker_text_input_year_abbr = 0x7f1401ec;
	public static final int mtrl_picker_today_description = 0x7f1401ed;
	public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1401ee;
	public static final int mtrl_picker_toggle_to_day_selection = 0x7f1401ef;
	public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1401f0;
	public static final int mtrl_picker_toggle_to_year_selection = 0x7f1401f1;
	public static final int mtrl_switch_thumb_group_name = 0x7f1401f2;
	public static final int mtrl_switch_thumb_path_checked = 0x7f1401f3;
	public static final int mtrl_switch_thumb_path_morphing = 0x7f1401f4;
	public static final int mtrl_switch_thumb_path_name = 0x7f1401f5;
	public static final int mtrl_switch_thumb_path_pressed = 0x7f1401f6;
	public static final int mtrl_switch_thumb_path_unchecked = 0x7f1401f7;
	public static final int mtrl_switch_track_decoration_path = 0x7f1401f8;
	public static final int mtrl_switch_track_path = 0x7f1401f9;
	public static final int mtrl_timepicker_cancel = 0x7f1401fa;
	public static final int mtrl_timepicker_confirm = 0x7f1401fb;
	public static final int no_epg_data_available = 0x7f14020f;
	public static final int now_label = 0x7f140219;
	/**
	 * password_toggle_content_description and the four path_password_ names take the five
	 * consecutive values 0x7f140221 to 0x7f140225.
	 */
	public static final int password_toggle_content_description = 0x7f140221;
	public static final int path_password_eye = 0x7f140222;
	public static final int path_password_eye_mask_strike_through = 0x7f140223;
	public static final int path_password_eye_mask_visible = 0x7f140224;
	public static final int path_password_strike_through = 0x7f140225;
	/**
	 * The search_menu_title, searchbar_ and searchview_ names share the run 0x7f14024d to
	 * 0x7f140250.
	 */
	public static final int search_menu_title = 0x7f14024d;
	public static final int searchbar_scrolling_view_behavior = 0x7f14024e;
	public static final int searchview_clear_text_content_description = 0x7f14024f;
	public static final int searchview_navigation_content_description = 0x7f140250;
	public static final int side_sheet_accessibility_pane_title = 0x7f140265;
	public static final int side_sheet_behavior = 0x7f140266;
	public static final int status_bar_notification_info_overflow = 0x7f140276;
	/**
	 * The four tab names are the last run, 0x7f1402b4 through 0x7f1402b7; tomorrow_night_tab sorts
	 * before tomorrow_tab by name and so takes the lower value.
	 */
	public static final int today_tab = 0x7f1402b4;
	public static final int tomorrow_night_tab = 0x7f1402b5;
	public static final int tomorrow_tab = 0x7f1402b6;
	public static final int tonight_tab = 0x7f1402b7;

	/**
	 * Runs once when the class is initialized, before any read of epg_item_duration_label can see
	 * it.
	 */
	static
	{
		// This value still keeps the ascending order, falling between
		// clear_text_end_icon_content_description at 0x7f140076 and error_a11y_label at
		// 0x7f1400bc.
		epg_item_duration_label = 0x7f1400b9;
	}
}
