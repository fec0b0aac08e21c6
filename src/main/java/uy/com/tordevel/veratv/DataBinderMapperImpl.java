/*
 * Maps layout resource ids to data binding objects. getDataBinder turns a resource id into a dense
 * id through layoutIds, requires the root view to carry a tag, and sends ids 1 to 50 to bindLayout
 * while handling 51 to 114 in its own nested switches. Each case matches the root tag against one
 * literal. It then either passes the root view to a binding constructor, or fills an array with
 * MapperAccess.mapBindings, builds the binding, sets its dirty flags, clears view tags, links
 * included bindings, calls MapperAccess.setRootTag and calls invalidateAll. getLayoutId and
 * convertBrIdToString read the DataBindingLayouts and DataBindingVariables tables, and
 * collectDependencies lists three more mappers.
 */
package uy.com.tordevel.veratv;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.MapperAccess;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.bitmovin.player.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import app.startup.DataBindingLayouts;
import app.startup.DataBindingVariables;

import uy.com.adinet.adinettv.R;

import app.databinding.ActionButtonsBinding;
import app.databinding.ActionListBinding;
import app.databinding.AdvanceVideoItemBinding;
import app.databinding.LayoutAppbarToolbarBinding;
import app.databinding.LayoutToolbarBinding;
import app.databinding.AppBarListBinding;
import app.databinding.BannerBinding;
import app.databinding.TourFragmentLayoutBinding;
import app.databinding.BannerBindingImpl;
import app.databinding.SimpleBannerBinding;
import app.databinding.BannerSectionBinding;
import app.databinding.BannersBinding;
import app.databinding.CardImageBinding;
import app.databinding.ItemSearchRecyclerBindingImpl;
import app.databinding.CardIndexBinding;
import app.databinding.ItemVideoHolderBinding;
import app.databinding.CardProgressBinding;
import app.databinding.CdsContentBinding;
import app.databinding.ItemUserListLayoutBindingImpl;
import app.databinding.LayoutContentHolderBinding;
import app.databinding.ChannelCardFullBinding;
import app.databinding.ChannelCardBinding;
import app.databinding.LayoutCoverContentBinding;
import app.databinding.ClearButtonBinding;
import app.databinding.CollectionBinding;
import app.databinding.GenericRecyclerLayoutBinding;
import app.databinding.ComingSoonItemBinding;
import app.databinding.AppBarBinding;
import app.databinding.ComposeVisibilityBinding;
import app.databinding.ContentCardBinding;
import app.databinding.ItemCollectionRecyclerBinding;
import app.databinding.ItemContentRecyclerBindingImpl;
import app.databinding.StarredContentLayoutBindingImpl;
import app.databinding.DetailsEventLayoutBindingImpl;
import app.databinding.DetailsProfileLayoutBindingImpl;
import app.databinding.ActivityComingSoonEventDetailsBinding;
import app.databinding.DetailsContentLayoutBindingImpl;
import app.databinding.ContentsFragmentBindingImpl;
import app.databinding.DeleteServiceBinding;
import app.databinding.DetailsBinding;
import app.databinding.DetailsScreenBinding;
import app.databinding.DeviceConnectedBinding;
import app.databinding.DividerTextBinding;
import app.databinding.EmptyBindingImpl;
import app.databinding.EmptyLayoutBinding;
import app.databinding.EmptyViewBinding;
import app.databinding.EpgTabsBindingImpl;
import app.databinding.HeaderListBinding;
import app.databinding.ImageLabelsBinding;
import app.databinding.ImageOnlyBinding;
import app.databinding.HolderCameraBindingImpl;
import app.databinding.HolderProviderLayoutBinding;
import app.databinding.ItemLabelBinding;
import app.databinding.ItemListBinding;
import app.databinding.LayoutToolbarBindingImpl;
import app.databinding.SubscriptionsContentRecyclerBindingImpl;
import app.databinding.ListScreenBinding;
import app.databinding.LayoutProgressOverlayBinding;
import app.databinding.ActivityMainLiteModeBinding;
import app.databinding.LoadingStateBindingImpl;
import app.databinding.LogoBinding;
import app.databinding.LogoLabelBinding;
import app.databinding.ActivitySmsEventAssociationLayoutBindingImpl;
import app.databinding.ActivityMainBindingImpl;
import app.databinding.ActivityChannelDetailsBinding;
import app.databinding.MainRecyclerBinding;
import app.databinding.MenuItemIconBinding;
import app.databinding.MessageActionBinding;
import app.databinding.MoreMenuBinding;
import app.databinding.MyAccountDataBinding;
import app.databinding.NotificationSettingsBinding;
import app.databinding.OnboardingBinding;
import app.databinding.ActivitySettingsBindingImpl;
import app.databinding.OverlayListBinding;
import app.databinding.PasswordButtonBinding;
import app.databinding.PhoneStepBinding;
import app.databinding.ItemSubscriptionBindingImpl;
import app.databinding.PlayerBinding;
import app.databinding.LayoutBottomSheetBitmovinPlayerBinding;
import app.databinding.ActivityLitePlayerBinding;
import app.databinding.PlayerRootLayoutBinding;
import app.databinding.PlayerVisibilityBinding;
import app.databinding.ProgramCardBindingImpl;
import app.databinding.ProgressBinding;
import app.databinding.ItemWatchingContentBindingImpl;
import app.databinding.ProgressImageBinding;
import app.databinding.ProgressItemBindingImpl;
import app.databinding.ProgressLayoutBinding;
import app.databinding.FragmentSubscriptionsBinding;
import app.databinding.ProgressVisibilityBinding;
import app.databinding.RadioOptionBinding;
import app.databinding.CollectionRecyclerBinding;
import app.databinding.RecyclerContainerBinding;
import app.databinding.FragmentCamerasBinding;
import app.databinding.SectionHeaderBinding;
import app.databinding.SectionHeaderListBinding;
import app.databinding.SectionListBinding;
import app.databinding.SectionListFullBinding;
import app.databinding.SectionTitleBinding;
import app.databinding.SessionBindingImpl;
import app.databinding.SettingsBinding;
import app.databinding.SkeletonListBinding;
import app.databinding.SmsCodeBinding;
import app.databinding.SwipeSkeletonBinding;
import app.databinding.FragmentMyListBindingImpl;
import app.databinding.TabPagerScreenBinding;
import app.databinding.TextItemBinding;
import app.databinding.TextPairBinding;
import app.databinding.DataFieldValueItemLayoutBinding;
import app.databinding.TitleRecyclerBinding;
import app.databinding.TitleSubtitleBinding;
import app.databinding.TitleToggleBinding;
import app.databinding.ToggleLayoutBinding;
import app.databinding.ToolbarBindingImpl;
import app.databinding.UpdateBinding;
import app.databinding.VisibleLayoutBinding;
import app.databinding.VisibleTextBinding;
import app.databinding.ZappingBinding;

/**
 * Instances hold no fields of their own; all lookup state is the static layoutIds table, filled
 * once by the static block when the class is initialized and shared by every instance, so creating
 * several mappers costs nothing extra.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each R.layout resource id to a dense id from 1 to 114, and the switches below dispatch on
   * that dense id. The initial capacity equals the number of entries, so the static fill never
   * resizes the array. No entry may use 0, because SparseIntArray.get returns 0 for a missing key
   * and the callers read 0 as a layout this mapper does not handle. A new layout needs three
   * things that agree: a unique id here, a case with that id in the matching group below, and the
   * exact tag string for that case.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(114);

  static {
    // Ids 1 to 113 follow the alphabetical order of the layout names, and
    // activity_push_configuration takes 114 at the end, so the numbers do not follow name order.
    // Trace: R.layout.activity_main maps to 10, (10 - 1) / 50 is 0, so it is built by case 10 of
    // bindLayout.
    layoutIds.put(R.layout.activity_authentication_transparent, 1);
    layoutIds.put(R.layout.activity_category, 2);
    layoutIds.put(R.layout.activity_channel_details, 3);
    layoutIds.put(R.layout.activity_collection_detail, 4);
    layoutIds.put(R.layout.activity_coming_soon_event_details, 5);
    layoutIds.put(R.layout.activity_force_update, 6);
    layoutIds.put(R.layout.activity_genre_filter, 7);
    layoutIds.put(R.layout.activity_lite_player, 8);
    layoutIds.put(R.layout.activity_login, 9);
    // Dense id 10 is handled in bindLayout, because getDataBinder computes (10 - 1) / 50 = 0 for
    // it.
    layoutIds.put(R.layout.activity_main, 10);
    layoutIds.put(R.layout.activity_main_lite_mode, 11);
    layoutIds.put(R.layout.activity_player, 12);
    layoutIds.put(R.layout.activity_serie_details, 13);
    layoutIds.put(R.layout.activity_settings, 14);
    layoutIds.put(R.layout.activity_sign_in_landing, 15);
    layoutIds.put(R.layout.activity_sms_event_association_layout, 16);
    layoutIds.put(R.layout.activity_splash, 17);
    layoutIds.put(R.layout.activity_storage, 18);
    layoutIds.put(R.layout.activity_video_details, 19);
    layoutIds.put(R.layout.activity_zapping_player, 20);
    layoutIds.put(R.layout.advertising_collection_recycler, 21);
    layoutIds.put(R.layout.agenda_day, 22);
    layoutIds.put(R.layout.agenda_event, 23);
    layoutIds.put(R.layout.agenda_row, 24);
    layoutIds.put(R.layout.banner_carousel, 25);
    layoutIds.put(R.layout.bottom_sheet_radio_minicontroller, 26);
    layoutIds.put(R.layout.category_reycler, 27);
    layoutIds.put(R.layout.channel_section_item, 28);
    layoutIds.put(R.layout.collection_recycler, 29);
    layoutIds.put(R.layout.content_actions_menu, 30);
    layoutIds.put(R.layout.content_advance_video, 31);
    layoutIds.put(R.layout.content_recycler, 32);
    layoutIds.put(R.layout.data_field_value_item_layout, 33);
    layoutIds.put(R.layout.details_content_layout, 34);
    layoutIds.put(R.layout.details_event_layout, 35);
    layoutIds.put(R.layout.details_profile_layout, 36);
    layoutIds.put(R.layout.device_item_layout, 37);
    layoutIds.put(R.layout.fragment_associated_services, 38);
    layoutIds.put(R.layout.fragment_cameras, 39);
    layoutIds.put(R.layout.fragment_channel_epg, 40);
    layoutIds.put(R.layout.fragment_channel_videos, 41);
    layoutIds.put(R.layout.fragment_coming_soon, 42);
    layoutIds.put(R.layout.fragment_configuration, 43);
    layoutIds.put(R.layout.fragment_devices_config, 44);
    layoutIds.put(R.layout.fragment_epg, 45);
    layoutIds.put(R.layout.fragment_explore, 46);
    layoutIds.put(R.layout.fragment_home, 47);
    layoutIds.put(R.layout.fragment_login_create, 48);
    layoutIds.put(R.layout.fragment_mobile_input_association_layout, 49);
    layoutIds.put(R.layout.fragment_more_menu, 50);
    layoutIds.put(R.layout.fragment_my_account, 51);
    layoutIds.put(R.layout.fragment_my_account_data_password, 52);
    layoutIds.put(R.layout.fragment_my_list, 53);
    layoutIds.put(R.layout.fragment_radios_list, 54);
    layoutIds.put(R.layout.fragment_rentals, 55);
    layoutIds.put(R.layout.fragment_search, 56);
    layoutIds.put(R.layout.fragment_settings, 57);
    layoutIds.put(R.layout.fragment_sms_code_layout, 58);
    layoutIds.put(R.layout.fragment_subscriptions, 59);
    // Id 60 falls in the second group, since (60 - 1) / 50 = 1, so its case sits in the inner
    // switch under case 1 of getDataBinder, not in bindLayout.
    layoutIds.put(R.layout.fragment_webflow, 60);
    layoutIds.put(R.layout.generic_recycler_layout, 61);
    layoutIds.put(R.layout.header_section_content_recycler, 62);
    layoutIds.put(R.layout.holder_camera, 63);
    layoutIds.put(R.layout.holder_provider_layout, 64);
    layoutIds.put(R.layout.holder_radio, 65);
    layoutIds.put(R.layout.item_advertising, 66);
    layoutIds.put(R.layout.item_advertising_collection, 67);
    layoutIds.put(R.layout.item_camera, 68);
    layoutIds.put(R.layout.item_category_content, 69);
    layoutIds.put(R.layout.item_collection_recycler, 70);
    layoutIds.put(R.layout.item_coming_soon_content, 71);
    layoutIds.put(R.layout.item_content_recycler, 72);
    layoutIds.put(R.layout.item_profile_content, 73);
    layoutIds.put(R.layout.item_profile_show_all, 74);
    layoutIds.put(R.layout.item_purchased_suscription_recycler, 75);
    layoutIds.put(R.layout.item_radio, 76);
    layoutIds.put(R.layout.item_search_recycler, 77);
    layoutIds.put(R.layout.item_season_video_content, 78);
    layoutIds.put(R.layout.item_subscription, 79);
    layoutIds.put(R.layout.item_tag, 80);
    layoutIds.put(R.layout.item_topten_content, 81);
    layoutIds.put(R.layout.item_user_list_layout, 82);
    layoutIds.put(R.layout.item_video_holder, 83);
    layoutIds.put(R.layout.item_watching_content, 84);
    layoutIds.put(R.layout.item_zapping_holder, 85);
    layoutIds.put(R.layout.layout_appbar_toolbar, 86);
    layoutIds.put(R.layout.layout_bottom_sheet_bitmovin_player, 87);
    layoutIds.put(R.layout.layout_content_holder, 88);
    layoutIds.put(R.layout.layout_cover_channel, 89);
    layoutIds.put(R.layout.layout_cover_content, 90);
    layoutIds.put(R.layout.layout_empty_message, 91);
    layoutIds.put(R.layout.layout_progress, 92);
    layoutIds.put(R.layout.layout_progress_overlay, 93);
    layoutIds.put(R.layout.layout_simple_topbar, 94);
    layoutIds.put(R.layout.layout_skeleton_data_view, 95);
    layoutIds.put(R.layout.layout_skeleton_simple_list, 96);
    layoutIds.put(R.layout.layout_suggestions_item, 97);
    layoutIds.put(R.layout.layout_toolbar, 98);
    // Id 99 still computes to group 1, because (99 - 1) / 50 = 1, and so does id 100, because 99 /
    // 50 = 1; the boundary into group 2 is between 100 and 101.
    layoutIds.put(R.layout.more_menu_item_layout, 99);
    layoutIds.put(R.layout.my_list_item, 100);
    layoutIds.put(R.layout.purchased_suscription_content_recycler, 101);
    layoutIds.put(R.layout.section_header, 102);
    layoutIds.put(R.layout.service_item_layout, 103);
    layoutIds.put(R.layout.simple_banner, 104);
    layoutIds.put(R.layout.special_event_association_start_layout, 105);
    layoutIds.put(R.layout.starred_content_layout, 106);
    layoutIds.put(R.layout.subscription_item_layout, 107);
    layoutIds.put(R.layout.subscriptions_content_recycler, 108);
    layoutIds.put(R.layout.today_featured_content_item_layout, 109);
    layoutIds.put(R.layout.today_featured_content_live_item_layout, 110);
    layoutIds.put(R.layout.today_featured_recycler, 111);
    layoutIds.put(R.layout.tour_fragment_layout, 112);
    layoutIds.put(R.layout.trailer_layout, 113);
    // Id 114 resolves to group 2 because (114 - 1) / 50 = 2, so its case must live in the switch
    // under case 2 of getDataBinder; giving this layout a number of 50 or less would require
    // moving its case into bindLayout instead.
    layoutIds.put(R.layout.activity_push_configuration, 114);
  }

  /**
   * Builds the binding for a dense id from 1 to 50 and returns null for any other id.
   * getDataBinder rejects a null tag before calling here, but as a public static method it can be
   * called directly. A direct call with a null tag reaches the literal's equals, which returns
   * false, so the case throws IllegalArgumentException with "Received: null" rather than a
   * NullPointerException.
   */
  public static ViewDataBinding bindLayout(DataBindingComponent component, View view, int id,
      Object tag) {
    // Each of the cases 1 to 50 either returns a binding or throws; only an id outside 1 to 50
    // falls through to the null at the end of the method.
    switch(id) {
      case 1: {
        // The literal is the receiver of equals, so a tag of any type or null is compared without
        // risk of a NullPointerException. A tag naming another layout fails the test, and the
        // throw below reports it.
        if ("layout/activity_authentication_transparent_0".equals(tag)) {
          // mapBindings fills an array whose length is the third argument; index 0 holds the root
          // layout, and the casts below must match the widget class actually present at each
          // index, or a ClassCastException is thrown while binding. This layout has no includes,
          // hence the null fourth argument.
          Object[] bindings = MapperAccess.mapBindings(component, view, 2, null, ProgressBinding.sViewsWithIds);
          ProgressBar progressBar = (ProgressBar) bindings[1];
          ProgressBinding binding = new ProgressBinding(component, view, 0);
          // -1L has all 64 bits set, so every dirty bit the binding tracks starts out raised and
          // the first evaluation treats every expression as changed. It is assigned right after
          // construction and before invalidateAll.
          binding.dirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          // Runs after every view the binding uses has been stored and its marker tag cleared, and
          // before invalidateAll, so the root is associated with a fully built binding.
          MapperAccess.setRootTag(binding, view);
          // Called last in each mapped case, once the fields it reads, the dirty flags and any
          // contained bindings are all in place.
          binding.invalidateAll();
          return binding;
        }
        // Reached whenever the root tag is present but is not the literal for this layout; the
        // received value is put in the message to show which tag was found.
        throw new IllegalArgumentException("The tag for activity_authentication_transparent is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_category_0".equals(tag)) {
          // sIncludes marks slot 2 as an included layout. mapBindings places the include's own
          // binding object in that slot rather than a View, which is why slot 2 is cast to
          // AppBarBinding.
          Object[] bindings = MapperAccess.mapBindings(component, view, 4, AppBarListBinding.sIncludes, AppBarListBinding.sViewsWithIds);
          RecyclerView recyclerView = (RecyclerView) bindings[3];
          AppCompatTextView textView = (AppCompatTextView) bindings[1];
          // The cast must match the class of the included layout's binding; an include of another
          // layout at slot 2 would fail here with a ClassCastException.
          AppBarBinding commonInclude = (AppBarBinding) bindings[2];
          AppBarListBinding binding = new AppBarListBinding(component, view, recyclerView, textView, commonInclude);
          binding.dirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          // Only the slots that are passed on and bound have their tags cleared here, slot 0 above
          // and the text view at slot 1; the RecyclerView at slot 3 keeps whatever tag it has.
          textView.setTag(null);
          // Links the include's binding to this parent. It must follow the constructor, because
          // the parent object does not exist before it, and precede invalidateAll, so the first
          // rebind can reach the child.
          MapperAccess.setContainedBinding(binding, commonInclude);
          MapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_category is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_channel_details_0".equals(tag)) {
          // Ten slots, indexed 0 to 9: slots 2 and 3 are the two includes named by sIncludes, slot
          // 9 is a ViewStub, and the remaining slots are the root, a LinearLayout and the widgets
          // found through the id table in the last argument.
          Object[] bindings = MapperAccess.mapBindings(component, view, 10, ActivityChannelDetailsBinding.sIncludes, ActivityChannelDetailsBinding.viewIds);
          AppBarLayout appBarLayout = (AppBarLayout) bindings[5];
          ViewStub viewStub = (ViewStub) bindings[9];
          // A ViewStub is replaced by the view it inflates, so it is wrapped in a ViewStubProxy
          // that the binding keeps instead of the stub itself.
          ViewStubProxy viewStubProxy = new ViewStubProxy(viewStub);
          LayoutToolbarBinding appBarContent = (LayoutToolbarBinding) bindings[3];
          TabLayout tabLayout = (TabLayout) bindings[7];
          ViewPager viewPager = (ViewPager) bindings[8];
          CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) bindings[6];
          ChannelCardBinding channelDetailsInclude = (ChannelCardBinding) bindings[2];
          CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[4];
          ActivityChannelDetailsBinding binding = new ActivityChannelDetailsBinding(component, view, appBarLayout, viewStubProxy, appBarContent, tabLayout, viewPager, channelDetailsInclude);
          binding.dirtyFlags = -1L;
          // The proxy is given its owning binding only after the binding exists; it cannot be
          // supplied earlier, since the constructor above already receives the proxy.
          viewStubProxy.setContainingBinding(binding);
          // Two includes are linked here, the toolbar content at slot 3 and the channel card at
          // slot 2, each after the parent is constructed and before the root tag and
          // invalidateAll.
          MapperAccess.setContainedBinding(binding, appBarContent);
          MapperAccess.setContainedBinding(binding, channelDetailsInclude);
          ((ConstraintLayout) bindings[0]).setTag(null);
          ((LinearLayout) bindings[1]).setTag(null);
          // Slots 0 and 1 have had their tags cleared in the lines just above, which are the only
          // two slots in this layout treated that way.
          MapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_channel_details is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_collection_detail_0".equals(tag)) {
          // This layout needs no mapping here: the two-argument constructor receives the root view
          // and the component, in that order, and this case adds no tag clearing, contained
          // bindings or dirty flag setup of its own.
          return new CollectionBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_collection_detail is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_coming_soon_event_details_0".equals(tag)) {
          // Same delegating form as case 4; the argument order is view first, then component,
          // which differs from the mapped cases that pass component first.
          return new ActivityComingSoonEventDetailsBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_coming_soon_event_details is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_force_update_0".equals(tag)) {
          // Five slots with no includes; the id table field is named indexByViewId in this binding
          // class, and each case must use whichever static field its own binding declares.
          Object[] bindings = MapperAccess.mapBindings(component, view, 5, null, UpdateBinding.indexByViewId);
          Button button = (Button) bindings[4];
          Button button2 = (Button) bindings[3];
          ImageView imageView = (ImageView) bindings[2];
          TextView textView = (TextView) bindings[1];
          // The constructor receives the two buttons and the text view; the slot order and the
          // parameter order differ, so slot 4 is the first argument after the root, slot 3 the
          // second and slot 1 the third.
          UpdateBinding binding = new UpdateBinding(component, view, button, button2, textView);
          binding.dirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          // Only the root and the text view at slot 1 are cleared; the buttons at slots 3 and 4
          // and the image at slot 2 keep their tags.
          textView.setTag(null);
          MapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_force_update is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_genre_filter_0".equals(tag)) {
          // Delegating form: the constructor does all the work for activity_genre_filter, with no
          // mapping in this method.
          return new ListScreenBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_genre_filter is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_lite_player_0".equals(tag)) {
          // Three slots: slot 0 is the root ConstraintLayout, slot 1 an included layout whose
          // binding replaces a view in the array, and slot 2 a PlayerView from the Bitmovin player
          // library found through the id table.
          Object[] bindings = MapperAccess.mapBindings(component, view, 3, ActivityLitePlayerBinding.sIncludes, ActivityLitePlayerBinding.sViewsWithIds);
          AppBarBinding commonInclude = (AppBarBinding) bindings[1];
          ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
          PlayerView playerView = (PlayerView) bindings[2];
          ActivityLitePlayerBinding binding = new ActivityLitePlayerBinding(component, view, commonInclude, rootLayout, playerView);
          // This binding class names its flag field mDirtyFlags, not dirtyFlags; the name written
          // here must match the field of the class constructed in the same case, or the code does
          // not compile.
          binding.mDirtyFlags = -1L;
          MapperAccess.setContainedBinding(binding, commonInclude);
          // The root is both kept as a constructor argument and cleared here, after the include
          // has been linked.
          rootLayout.setTag(null);
          MapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_lite_player is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_login_0".equals(tag)) {
          // With a length of 1 and both tables null, mapBindings returns only the root at slot 0;
          // the layout exposes no child views to its binding.
          Object[] bindings = MapperAccess.mapBindings(component, view, 1, null, null);
          // The third argument is the literal 0, passed as is; the constructor takes no views
          // besides the root.
          EmptyLayoutBinding binding = new EmptyLayoutBinding(component, view, 0);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          MapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_main_lite_mode_0".equals(tag)) {
          return new ActivityMainLiteModeBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_main_lite_mode is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_player_0".equals(tag)) {
          // Same five-slot pattern as other included layouts, but this class exposes its tables as
          // INCLUDES and VIEW_IDS, so the names here must follow that class.
          Object[] bindings = MapperAccess.mapBindings(component, view, 5, PlayerRootLayoutBinding.INCLUDES, PlayerRootLayoutBinding.VIEW_IDS);
          AppBarBinding commonInclude = (AppBarBinding) bindings[2];
          RelativeLayout relativeLayout = (RelativeLayout) bindings[1];
          ProgressBar progressBar = (ProgressBar) bindings[4];
          LinearLayout linearLayout = (LinearLayout) bindings[3];
          // The ProgressBar at slot 4 is cast but not passed on; only the include, the
          // RelativeLayout at slot 1 and the LinearLayout at slot 3 reach the constructor.
          PlayerRootLayoutBinding binding = new PlayerRootLayoutBinding(component, view, commonInclude, relativeLayout, linearLayout);
          binding.mDirtyFlags = -1L;
          MapperAccess.setContainedBinding(binding, commonInclude);
          // The RelativeLayout's tag is cleared before the root's; the two calls touch different
          // views, so their order does not matter.
          relativeLayout.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          MapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_serie_details_0".equals(tag)) {
          return new DetailsScreenBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_serie_details is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new ActivitySettingsBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/activity_sign_in_landing_0".equals(tag)) {
          // Five slots with no includes; the text view at slot 1 is the only child passed to the
          // constructor and the only child whose tag is cleared.
          Object[] bindings = MapperAccess.mapBindings(component, view, 5, null, OnboardingBinding.viewIdMap);
          AppCompatButton appCompatButton = (AppCompatButton) bindings[3];
          TextView textView = (TextView) bindings[1];
          TextView textView2 = (TextView) bindings[2];
          Button button = (Button) bindings[4];
          OnboardingBinding binding = new OnboardingBinding(component, view, textView);
          binding.dirtyFlags = -1L;
          textView.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          MapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_sign_in_landing is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/activity_sms_event_association_layout_0".equals(tag)) {
          // Three slots: a FragmentContainerView at 2 and a MaterialToolbar at 1, both found
          // through the id table and passed straight to the constructor.
          Object[] bindings = MapperAccess.mapBindings(component, view, 3, null, ActivitySmsEventAssociationLayoutBindingImpl.viewIdMap);
          FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[2];
          MaterialToolbar toolbar = (MaterialToolbar) bindings[1];
          ActivitySmsEventAssociationLayoutBindingImpl binding = new ActivitySmsEventAssociationLayoutBindingImpl(component, view, fragmentContainer, toolbar);
          binding.dirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          MapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_sms_event_association_layout is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/activity_splash_0".equals(tag)) {
          // Two slots; the root at slot 0 is kept as a named field because it is passed to the
          // constructor and has its tag cleared through that same variable.
          Object[] bindings = MapperAccess.mapBindings(component, view, 2, null, LogoBinding.viewIds);
          ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
          ImageView imageView = (ImageView) bindings[1];
          LogoBinding binding = new LogoBinding(component, view, rootLayout, imageView);
          binding.dirtyFlags = -1L;
          rootLayout.setTag(null);
          MapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/activity_storage_0".equals(tag)) {
          // Five slots; of the children only the button at slot 4 is passed on, and no child tag
          // is cleared, only the root's.
          Object[] bindings = MapperAccess.mapBindings(component, view, 5, null, ClearButtonBinding.viewIds);
          Button button = (Button) bindings[4];
          TextView textView = (TextView) bindings[2];
          Guideline guideline = (Guideline) bindings[3];
          TextView textView2 = (TextView) bindings[1];
          ClearButtonBinding binding = new ClearButtonBinding(component, view, button);
          binding.dirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          MapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_storage is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/activity_video_details_0".equals(tag)) {
          // Delegating form for activity_video_details.
          return new DetailsBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_video_details is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/activity_zapping_player_0".equals(tag)) {
          // Five slots: slot 2 is the shared app bar include, slot 4 a PlayerView, slot 3 a
          // ViewPager2 and slot 1 a ProgressBar, whose tag is cleared below.
          Object[] bindings = MapperAccess.mapBindings(component, view, 5, ZappingBinding.sIncludes, ZappingBinding.sViewsWithIds);
          AppBarBinding commonInclude = (AppBarBinding) bindings[2];
          PlayerView playerView = (PlayerView) bindings[4];
          ProgressBar progressBar = (ProgressBar) bindings[1];
          ViewPager2 viewPager = (ViewPager2) bindings[3];
          // The constructor receives the include and the progress bar; the PlayerView and
          // ViewPager2 are cast but not passed to it.
          ZappingBinding binding = new ZappingBinding(component, view, commonInclude, progressBar);
          binding.mDirtyFlags = -1L;
          MapperAccess.setContainedBinding(binding, commonInclude);
          ((ConstraintLayout) bindings[0]).setTag(null);
          // Reads the bar back through the binding's field rather than the local variable, which
          // depends on the constructor having stored the argument it was given.
          binding.progressBar.setTag(null);
          MapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_zapping_player is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/advertising_collection_recycler_0".equals(tag)) {
          // Three slots: a section header include at slot 1 and a RecyclerView at slot 2; although
          // the layout name is advertising_collection_recycler, the binding class is
          // SectionListBinding.
          Object[] bindings = MapperAccess.mapBindings(component, view, 3, SectionListBinding.sIncludes, SectionListBinding.sViewsWithIds);
          RecyclerView recyclerView = (RecyclerView) bindings[2];
          SectionHeaderBinding sectionHeader = (SectionHeaderBinding) bindings[1];
          SectionListBinding binding = new SectionListBinding(component, view, recyclerView, sectionHeader);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          // The include is linked after the root tag is cleared but still before setRootTag and
          // invalidateAll, which is the order the other include cases keep too.
          MapperAccess.setContainedBinding(binding, sectionHeader);
          MapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for advertising_collection_recycler is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/agenda_day_0".equals(tag)) {
          // No include table and no id table, so all three slots come from views carrying marker
          // tags, which is why every slot is cleared below.
          Object[] bindings = MapperAccess.mapBindings(component, view, 3, null, null);
          TextView textView = (TextView) bindings[2];
          RecyclerView recyclerView = (RecyclerView) bindings[1];
          // This constructor takes the root view first and the component last, unlike most mapped
          // cases where the component comes first; swapping them would not compile, since the
          // types differ.
          VisibleTextBinding binding = new VisibleTextBinding(view, textView, recyclerView, component);
          binding.mDirtyFlags = -1L;
          textView.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          recyclerView.setTag(null);
          MapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for agenda_day is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/agenda_event_0".equals(tag)) {
          // Delegating form: agenda_event is built entirely by the two-argument constructor.
          return new CardProgressBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for agenda_event is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/agenda_row_0".equals(tag)) {
          // Three slots: a TabLayout at slot 1 and a ViewPager2 at slot 2; the constructor again
          // takes the root view first and the component last.
          Object[] bindings = MapperAccess.mapBindings(component, view, 3, null, TabPagerScreenBinding.viewIdMap);
          ViewPager2 viewPager = (ViewPager2) bindings[2];
          TabLayout tabLayout = (TabLayout) bindings[1];
          TabPagerScreenBinding binding = new TabPagerScreenBinding(view, viewPager, tabLayout, component);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          MapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for agenda_row is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/banner_carousel_0".equals(tag)) {
          // Two slots: the root and a ComposeView found through the id table under the field name
          // idMap.
          Object[] bindings = MapperAccess.mapBindings(component, view, 2, null, BannersBinding.idMap);
          ComposeView composeView = (ComposeView) bindings[1];
          // The ComposeView is cast but not passed; the constructor gets only the component, the
          // root and the literal 0.
          BannersBinding binding = new BannersBinding(component, view, 0);
          binding.dirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          MapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for banner_carousel is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/bottom_sheet_radio_minicontroller_0".equals(tag)) {
          return new PlayerBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_radio_minicontroller is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/category_reycler_0".equals(tag)) {
          // Three slots with one include at slot 1; the root is passed to the constructor as
          // rootLayout as well as cleared below.
          Object[] bindings = MapperAccess.mapBindings(component, view, 3, HeaderListBinding.sIncludes, HeaderListBinding.sViewsWithIds);
          ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
          RecyclerView recyclerView = (RecyclerView) bindings[2];
          SectionHeaderBinding sectionHeader = (SectionHeaderBinding) bindings[1];
          HeaderListBinding binding = new HeaderListBinding(component, view, rootLayout, recyclerView, sectionHeader);
          binding.dirtyFlags = -1L;
          rootLayout.setTag(null);
          // The header include is linked after the root's tag is cleared and before setRootTag, as
          // in the other include cases.
          MapperAccess.setContainedBinding(binding, sectionHeader);
          MapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for category_reycler is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/channel_section_item_0".equals(tag)) {
          // Seven slots, 0 to 6: two images, a progress bar and three text views, all passed to
          // the constructor; the image at slot 6 is the only one of them whose tag is not cleared.
          Object[] bindings = MapperAccess.mapBindings(component, view, 7, null, CdsContentBinding.sViewsWithIds);
          ImageView imageView = (ImageView) bindings[4];
          ImageView imageView2 = (ImageView) bindings[6];
          ProgressBar progressBar = (ProgressBar) bindings[1];
          TextView textView = (TextView) bindings[5];
          TextView textView2 = (TextView) bindings[2];
          TextView textView3 = (TextView) bindings[3];
          CdsContentBinding binding = new CdsContentBinding(component, view, imageView, imageView2, progressBar, textView, textView2, textView3);
          binding.dirtyFlags = -1L;
          // Clears the tag through the binding's imageView field, which corresponds to the first
          // image argument, slot 4, if the constructor stores it.
          binding.imageView.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.progressBar.setTag(null);
          textView.setTag(null);
          textView2.setTag(null);
          textView3.setTag(null);
          MapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for channel_section_item is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/collection_recycler_0".equals(tag)) {
          // Two slots, the root and a RecyclerView, though the constructor receives neither child;
          // it is given the literal 0 as its third argument.
          Object[] bindings = MapperAccess.mapBindings(component, view, 2, null, CollectionRecyclerBinding.viewIds);
          RecyclerView recyclerView = (RecyclerView) bindings[1];
          CollectionRecyclerBinding binding = new CollectionRecyclerBinding(component, view, 0);
          binding.dirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          MapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for collection_recycler is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/content_actions_menu_0".equals(tag)) {
          // Delegating form for content_actions_menu.
          return new ActionButtonsBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for content_actions_menu is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/content_advance_video_0".equals(tag)) {
          return new AdvanceVideoItemBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for content_advance_video is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/content_recycler_0".equals(tag)) {
          // Three slots with the include table but no id table, so the RecyclerView at 1 and the
          // header include at 2 are both located through tags rather than ids.
          Object[] bindings = MapperAccess.mapBindings(component, view, 3, SectionHeaderListBinding.includes, null);
          ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
          RecyclerView recyclerView = (RecyclerView) bindings[1];
          SectionHeaderBinding sectionHeader = (SectionHeaderBinding) bindings[2];
          SectionHeaderListBinding binding = new SectionHeaderListBinding(component, view, rootLayout, recyclerView, sectionHeader);
          binding.dirtyFlags = -1L;
          rootLayout.setTag(null);
          // Clears the RecyclerView tag through the binding's field after construction; the
          // include at slot 2 is linked next, not cleared, because slot 2 holds a binding rather
          // than a view.
          binding.recyclerView.setTag(null);
          MapperAccess.setContainedBinding(binding, sectionHeader);
          MapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for content_recycler is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/data_field_value_item_layout_0".equals(tag)) {
          // Delegating form for data_field_value_item_layout.
          return new DataFieldValueItemLayoutBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for data_field_value_item_layout is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/details_content_layout_0".equals(tag)) {
          // Delegating form; the details layouts 34, 35 and 36 each go to their own Impl class
          // with the same two arguments.
          return new DetailsContentLayoutBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for details_content_layout is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/details_event_layout_0".equals(tag)) {
          return new DetailsEventLayoutBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for details_event_layout is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/details_profile_layout_0".equals(tag)) {
          return new DetailsProfileLayoutBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for details_profile_layout is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/device_item_layout_0".equals(tag)) {
          // Four slots: a button at 3 and two text views at 1 and 2; both text views and the root
          // are cleared, the button is not.
          Object[] bindings = MapperAccess.mapBindings(component, view, 4, null, SessionBindingImpl.viewIdMap);
          AppCompatButton button = (AppCompatButton) bindings[3];
          TextView textView = (TextView) bindings[2];
          TextView textView2 = (TextView) bindings[1];
          SessionBindingImpl binding = new SessionBindingImpl(component, view, button, textView, textView2);
          binding.mDirtyFlags = -1L;
          textView.setTag(null);
          textView2.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          MapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for device_item_layout is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/fragment_associated_services_0".equals(tag)) {
          // Five slots: slot 3 is an include whose binding is stored in the array, slot 4 a button
          // and slots 1 and 2 a RecyclerView and a text view.
          Object[] bindings = MapperAccess.mapBindings(component, view, 5, ActionListBinding.INCLUDES, ActionListBinding.VIEW_IDS);
          Button button = (Button) bindings[4];
          LayoutProgressOverlayBinding listStateInclude = (LayoutProgressOverlayBinding) bindings[3];
          TextView textView = (TextView) bindings[2];
          RecyclerView recyclerView = (RecyclerView) bindings[1];
          ActionListBinding binding = new ActionListBinding(component, view, button, listStateInclude, textView, recyclerView);
          binding.mDirtyFlags = -1L;
          // Linked before the child tags are cleared here, whereas some other cases clear first;
          // only the position relative to the constructor, setRootTag and invalidateAll is shared
          // by all include cases.
          MapperAccess.setContainedBinding(binding, listStateInclude);
          ((ConstraintLayout) bindings[0]).setTag(null);
          textView.setTag(null);
          recyclerView.setTag(null);
          MapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_associated_services is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/fragment_cameras_0".equals(tag)) {
          return new FragmentCamerasBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_cameras is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/fragment_channel_epg_0".equals(tag)) {
          // Delegating form: fragment_channel_epg builds an EpgTabsBindingImpl without any mapping
          // here.
          return new EpgTabsBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_channel_epg is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/fragment_channel_videos_0".equals(tag)) {
          return new ItemListBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_channel_videos is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/fragment_coming_soon_0".equals(tag)) {
          return new OverlayListBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_coming_soon is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/fragment_configuration_0".equals(tag)) {
          // Delegating form for fragment_configuration.
          return new NotificationSettingsBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_configuration is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/fragment_devices_config_0".equals(tag)) {
          // Four slots with includes and no id table: a text view at 1, a RecyclerView at 2 and a
          // progress overlay include at 3.
          Object[] bindings = MapperAccess.mapBindings(component, view, 4, DeviceConnectedBinding.includedLayouts, null);
          RecyclerView recyclerView = (RecyclerView) bindings[2];
          LayoutProgressOverlayBinding listStateInclude = (LayoutProgressOverlayBinding) bindings[3];
          TextView textView = (TextView) bindings[1];
          DeviceConnectedBinding binding = new DeviceConnectedBinding(component, view, recyclerView, listStateInclude, textView);
          binding.dirtyFlags = -1L;
          // The RecyclerView tag is cleared through the binding's field; the text view and root
          // follow after the include has been linked.
          binding.recyclerView.setTag(null);
          MapperAccess.setContainedBinding(binding, listStateInclude);
          textView.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          MapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_devices_config is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/fragment_epg_0".equals(tag)) {
          // Two slots without any tables: the root and a ComposeView, both found through marker
          // tags and both cleared.
          Object[] bindings = MapperAccess.mapBindings(component, view, 2, null, null);
          ComposeView composeView = (ComposeView) bindings[1];
          ComposeVisibilityBinding binding = new ComposeVisibilityBinding(component, view, composeView);
          binding.dirtyFlags = -1L;
          composeView.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          MapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_epg is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/fragment_explore_0".equals(tag)) {
          // Three slots; the root at 0 is passed as rootLayout, with a ProgressBar at 1 and a
          // RecyclerView at 2.
          Object[] bindings = MapperAccess.mapBindings(component, view, 3, null, MainRecyclerBinding.sViewsWithIds);
          ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
          RecyclerView recyclerView = (RecyclerView) bindings[2];
          ProgressBar progressBar = (ProgressBar) bindings[1];
          MainRecyclerBinding binding = new MainRecyclerBinding(component, view, rootLayout, recyclerView, progressBar);
          binding.mDirtyFlags = -1L;
          rootLayout.setTag(null);
          // Only the progress bar among the children is cleared; the RecyclerView at slot 2 keeps
          // its tag.
          binding.progressBar.setTag(null);
          MapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_explore is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new SwipeSkeletonBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/fragment_login_create_0".equals(tag)) {
          // Seven slots; the constructor takes two images, a text view, two buttons, the root and
          // the progress bar, so every child except none is passed on, in an order unlike the slot
          // order.
          Object[] bindings = MapperAccess.mapBindings(component, view, 7, null, BannerBinding.sViewsWithIds);
          AppCompatImageView imageView = (AppCompatImageView) bindings[4];
          TextView textView = (TextView) bindings[6];
          AppCompatButton button = (AppCompatButton) bindings[3];
          AppCompatButton button2 = (AppCompatButton) bindings[2];
          AppCompatImageView imageView2 = (AppCompatImageView) bindings[5];
          ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
          ProgressBar progressBar = (ProgressBar) bindings[1];
          BannerBinding binding = new BannerBinding(component, view, imageView, textView, button, button2, rootLayout, progressBar);
          binding.mDirtyFlags = -1L;
          // Four views are cleared: both buttons, the root and the progress bar; the two images
          // and the text view at 6 are left as they are.
          button.setTag(null);
          button2.setTag(null);
          rootLayout.setTag(null);
          progressBar.setTag(null);
          MapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_login_create is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/fragment_mobile_input_association_layout_0".equals(tag)) {
          // Six slots; the constructor keeps just the MaterialButton at 5 and the
          // TextInputEditText at 4, while the inner ConstraintLayout, TextInputLayout and text
          // view are cast only.
          Object[] bindings = MapperAccess.mapBindings(component, view, 6, null, PhoneStepBinding.viewIdMap);
          MaterialButton button = (MaterialButton) bindings[5];
          ConstraintLayout container = (ConstraintLayout) bindings[1];
          TextInputLayout inputLayout = (TextInputLayout) bindings[3];
          TextInputEditText editText = (TextInputEditText) bindings[4];
          TextView textView = (TextView) bindings[2];
          PhoneStepBinding binding = new PhoneStepBinding(component, view, button, editText);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          MapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_mobile_input_association_layout is invalid. Received: " + tag);
      }
      case 50: {
        if ("layout/fragment_more_menu_0".equals(tag)) {
          // Three slots; the constructor takes the root and the RecyclerView at slot 2, not the
          // text view at slot 1.
          Object[] bindings = MapperAccess.mapBindings(component, view, 3, null, MoreMenuBinding.viewIdMap);
          ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
          RecyclerView recyclerView = (RecyclerView) bindings[2];
          TextView textView = (TextView) bindings[1];
          MoreMenuBinding binding = new MoreMenuBinding(component, view, rootLayout, recyclerView);
          binding.mDirtyFlags = -1L;
          rootLayout.setTag(null);
          MapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_more_menu is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case in 1 to 50, which getDataBinder never passes since it
    // calls this method only for group 0.
    return null;
  }

  /**
   * Builds the binding for one inflated root view, or returns null for a layout id that layoutIds
   * lacks. Dense ids 1 to 50 are built by bindLayout and 51 to 114 by the nested switches below;
   * the tag is checked once here so no case needs its own null check.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so a layout id from outside this table
    // yields 0 and the whole method returns null at its end.
    int id = layoutIds.get(layoutId);
    if(id > 0) {
      Object tag = view.getTag();
      // A mapped layout without a root tag is treated as an error rather than a miss, so it throws
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50
      switch((id - 1) / 50) {
        // Ids 1 to 50 land here, since (1 - 1) / 50 = 0 and (50 - 1) / 50 = 0.
        case 0: {
          return bindLayout(component, view, id, tag);
        }
        // Ids 51 to 100 land here: (51 - 1) / 50 = 1 and (100 - 1) / 50 = 1.
        case 1: {
          switch(id) {
            case 51: {
              if ("layout/fragment_my_account_0".equals(tag)) {
                // Delegating form, used for most layouts from 51 to 61: the root view and the
                // component go straight to the binding constructor.
                return new PasswordButtonBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_my_account is invalid. Received: " + tag);
            }
            case 52: {
              if ("layout/fragment_my_account_data_password_0".equals(tag)) {
                return new MyAccountDataBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_my_account_data_password is invalid. Received: " + tag);
            }
            case 53: {
              if ("layout/fragment_my_list_0".equals(tag)) {
                return new FragmentMyListBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_my_list is invalid. Received: " + tag);
            }
            case 54: {
              if ("layout/fragment_radios_list_0".equals(tag)) {
                return new SkeletonListBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_radios_list is invalid. Received: " + tag);
            }
            case 55: {
              if ("layout/fragment_rentals_0".equals(tag)) {
                return new LoadingStateBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_rentals is invalid. Received: " + tag);
            }
            case 56: {
              if ("layout/fragment_search_0".equals(tag)) {
                return new ContentsFragmentBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
            }
            case 57: {
              if ("layout/fragment_settings_0".equals(tag)) {
                return new SettingsBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
            }
            case 58: {
              if ("layout/fragment_sms_code_layout_0".equals(tag)) {
                return new SmsCodeBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_sms_code_layout is invalid. Received: " + tag);
            }
            case 59: {
              if ("layout/fragment_subscriptions_0".equals(tag)) {
                return new FragmentSubscriptionsBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_subscriptions is invalid. Received: " + tag);
            }
            case 60: {
              if ("layout/fragment_webflow_0".equals(tag)) {
                return new MessageActionBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_webflow is invalid. Received: " + tag);
            }
            case 61: {
              if ("layout/generic_recycler_layout_0".equals(tag)) {
                return new GenericRecyclerLayoutBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for generic_recycler_layout is invalid. Received: " + tag);
            }
            case 62: {
              if ("layout/header_section_content_recycler_0".equals(tag)) {
                // Three slots with an include table and no id table: the RecyclerView at 1 and the
                // header include at 2, with the root at 0.
                Object[] bindings = MapperAccess.mapBindings(component, view, 3, SectionListFullBinding.sIncludes, null);
                ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                RecyclerView recyclerView = (RecyclerView) bindings[1];
                SectionHeaderBinding sectionHeader = (SectionHeaderBinding) bindings[2];
                SectionListFullBinding binding = new SectionListFullBinding(component, view, rootLayout, recyclerView, sectionHeader);
                binding.mDirtyFlags = -1L;
                // The root tag is cleared through the binding's rootLayout field, which holds slot
                // 0 if the constructor stores it.
                binding.rootLayout.setTag(null);
                recyclerView.setTag(null);
                MapperAccess.setContainedBinding(binding, sectionHeader);
                MapperAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for header_section_content_recycler is invalid. Received: " + tag);
            }
            case 63: {
              if ("layout/holder_camera_0".equals(tag)) {
                // Three slots from the id table: an image at 2 and a text view at 1, of which only
                // the text view is cleared.
                Object[] bindings = MapperAccess.mapBindings(component, view, 3, null, HolderCameraBindingImpl.viewIdMap);
                ImageView imageView = (ImageView) bindings[2];
                TextView textView = (TextView) bindings[1];
                HolderCameraBindingImpl binding = new HolderCameraBindingImpl(component, view, imageView, textView);
                binding.mDirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                textView.setTag(null);
                MapperAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for holder_camera is invalid. Received: " + tag);
            }
            case 64: {
              if ("layout/holder_provider_layout_0".equals(tag)) {
                return new HolderProviderLayoutBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for holder_provider_layout is invalid. Received: " + tag);
            }
            case 65: {
              if ("layout/holder_radio_0".equals(tag)) {
                return new ProgressImageBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for holder_radio is invalid. Received: " + tag);
            }
            case 66: {
              if ("layout/item_advertising_0".equals(tag)) {
                return new BannerSectionBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for item_advertising is invalid. Received: " + tag);
            }
            case 67: {
              if ("layout/item_advertising_collection_0".equals(tag)) {
                return new BannerBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for item_advertising_collection is invalid. Received: " + tag);
            }
            case 68: {
              if ("layout/item_camera_0".equals(tag)) {
                // Seven slots; the plain View at slot 6 and the inner ConstraintLayout at slot 3
                // are cast to their types, and every child except the inner layout reaches the
                // constructor.
                Object[] bindings = MapperAccess.mapBindings(component, view, 7, null, ContentCardBinding.viewIdMap);
                View childView = (View) bindings[6];
                AppCompatTextView textView = (AppCompatTextView) bindings[5];
                AppCompatImageView imageView = (AppCompatImageView) bindings[2];
                RelativeLayout relativeLayout = (RelativeLayout) bindings[1];
                ConstraintLayout innerLayout = (ConstraintLayout) bindings[3];
                AppCompatTextView textView2 = (AppCompatTextView) bindings[4];
                ContentCardBinding binding = new ContentCardBinding(component, view, childView, textView, imageView, relativeLayout, textView2);
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                MapperAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for item_camera is invalid. Received: " + tag);
            }
            case 69: {
              if ("layout/item_category_content_0".equals(tag)) {
                // Four slots: two text views at 1 and 2, both cleared, and an image at 3 found
                // through the id table and left alone.
                Object[] bindings = MapperAccess.mapBindings(component, view, 4, null, TitleSubtitleBinding.viewIdMap);
                ImageView imageView = (ImageView) bindings[3];
                TextView textView = (TextView) bindings[1];
                TextView textView2 = (TextView) bindings[2];
                TitleSubtitleBinding binding = new TitleSubtitleBinding(component, view, imageView, textView, textView2);
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                textView.setTag(null);
                textView2.setTag(null);
                MapperAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for item_category_content is invalid. Received: " + tag);
            }
            case 70: {
              if ("layout/item_collection_recycler_0".equals(tag)) {
                return new ItemCollectionRecyclerBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for item_collection_recycler is invalid. Received: " + tag);
            }
            case 71: {
              if ("layout/item_coming_soon_content_0".equals(tag)) {
                return new ComingSoonItemBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for item_coming_soon_content is invalid. Received: " + tag);
            }
            case 72: {
              if ("layout/item_content_recycler_0".equals(tag)) {
                // Eight slots, 0 to 7; the four text views at 1 to 4 are cleared, while the card,
                // image and inner layout at 5 to 7 come from the id table.
                Object[] bindings = MapperAccess.mapBindings(component, view, 8, null, ItemContentRecyclerBindingImpl.sViewsWithIds);
                CardView cardView = (CardView) bindings[5];
                ConstraintLayout innerLayout = (ConstraintLayout) bindings[7];
                ImageView imageView = (ImageView) bindings[6];
                TextView textView = (TextView) bindings[2];
                TextView textView2 = (TextView) bindings[3];
                TextView textView3 = (TextView) bindings[4];
                TextView textView4 = (TextView) bindings[1];
                ItemContentRecyclerBindingImpl binding = new ItemContentRecyclerBindingImpl(component, view, imageView, textView, textView2, textView3, textView4);
                binding.mDirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                textView.setTag(null);
                textView2.setTag(null);
                textView3.setTag(null);
                textView4.setTag(null);
                MapperAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for item_content_recycler is invalid. Received: " + tag);
            }
            case 73: {
              if ("layout/item_profile_content_0".equals(tag)) {
                // Two slots; here the root is a CardView, not a ConstraintLayout, so the cast
                // below names CardView.
                Object[] bindings = MapperAccess.mapBindings(component, view, 2, null, ImageOnlyBinding.sViewsWithIds);
                ImageView imageView = (ImageView) bindings[1];
                ImageOnlyBinding binding = new ImageOnlyBinding(component, view, imageView);
                binding.mDirtyFlags = -1L;
                ((CardView) bindings[0]).setTag(null);
                MapperAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for item_profile_content is invalid. Received: " + tag);
            }
            case 74: {
              if ("layout/item_profile_show_all_0".equals(tag)) {
                // With length 1 and no tables, mapBindings returns just the root, and here the
                // root itself is the TextView, so index 0 is read directly without keeping the
                // array.
                TextView textView = (TextView) MapperAccess.mapBindings(component, view, 1, null, null)[0];
                EmptyViewBinding binding = new EmptyViewBinding(component, view, textView);
                binding.mDirtyFlags = -1L;
                // The text view is both the root and the only bound view, so clearing it clears
                // the root's marker tag.
                textView.setTag(null);
                MapperAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for item_profile_show_all is invalid. Received: " + tag);
            }
            case 75: {
              if ("layout/item_purchased_suscription_recycler_0".equals(tag)) {
                // Three slots: a CardView at 1 and an image at 2; only the image reaches the
                // constructor, and only the root is cleared.
                Object[] bindings = MapperAccess.mapBindings(component, view, 3, null, CardImageBinding.sViewsWithIds);
                CardView cardView = (CardView) bindings[1];
                AppCompatImageView imageView = (AppCompatImageView) bindings[2];
                CardImageBinding binding = new CardImageBinding(component, view, imageView);
                binding.mDirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                MapperAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for item_purchased_suscription_recycler is invalid. Received: " + tag);
            }
            case 76: {
              if ("layout/item_radio_0".equals(tag)) {
                // Seven slots: two images, two text views, a FrameLayout and a plain View; the
                // first image and both text views are cleared, the rest keep their tags.
                Object[] bindings = MapperAccess.mapBindings(component, view, 7, null, RadioOptionBinding.viewIdMap);
                View childView = (View) bindings[6];
                ImageView imageView = (ImageView) bindings[1];
                TextView textView = (TextView) bindings[3];
                FrameLayout frameLayout = (FrameLayout) bindings[4];
                ImageView imageView2 = (ImageView) bindings[5];
                TextView textView2 = (TextView) bindings[2];
                RadioOptionBinding binding = new RadioOptionBinding(component, view, childView, imageView, textView, frameLayout, imageView2, textView2);
                binding.mDirtyFlags = -1L;
                imageView.setTag(null);
                ((ConstraintLayout) bindings[0]).setTag(null);
                textView.setTag(null);
                textView2.setTag(null);
                MapperAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for item_radio is invalid. Received: " + tag);
            }
            case 77: {
              if ("layout/item_search_recycler_0".equals(tag)) {
                // Four slots: the text view at 1 is cleared; the CardView at 2 and the image at 3
                // come from the id table.
                Object[] bindings = MapperAccess.mapBindings(component, view, 4, null, ItemSearchRecyclerBindingImpl.viewIdMap);
                CardView cardView = (CardView) bindings[2];
                ImageView imageView = (ImageView) bindings[3];
                TextView textView = (TextView) bindings[1];
                ItemSearchRecyclerBindingImpl binding = new ItemSearchRecyclerBindingImpl(component, view, imageView, textView);
                binding.mDirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                textView.setTag(null);
                MapperAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for item_search_recycler is invalid. Received: " + tag);
            }
            case 78: {
              if ("layout/item_season_video_content_0".equals(tag)) {
                return new ImageLabelsBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for item_season_video_content is invalid. Received: " + tag);
            }
            case 79: {
              if ("layout/item_subscription_0".equals(tag)) {
                return new ItemSubscriptionBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for item_subscription is invalid. Received: " + tag);
            }
            case 80: {
              if ("layout/item_tag_0".equals(tag)) {
                return new DividerTextBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for item_tag is invalid. Received: " + tag);
            }
            case 81: {
              if ("layout/item_topten_content_0".equals(tag)) {
                // Four slots; the image at slot 1 is cleared, the CardView at 2 and the image at 3
                // are not.
                Object[] bindings = MapperAccess.mapBindings(component, view, 4, null, CardIndexBinding.sViewsWithIds);
                CardView cardView = (CardView) bindings[2];
                AppCompatImageView imageView = (AppCompatImageView) bindings[1];
                AppCompatImageView imageView2 = (AppCompatImageView) bindings[3];
                CardIndexBinding binding = new CardIndexBinding(component, view, cardView, imageView, imageView2);
                binding.dirtyFlags = -1L;
                imageView.setTag(null);
                ((ConstraintLayout) bindings[0]).setTag(null);
                MapperAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for item_topten_content is invalid. Received: " + tag);
            }
            case 82: {
              if ("layout/item_user_list_layout_0".equals(tag)) {
                // Six slots; the three text views at 1, 2 and 3 are cleared, the image at 4 and
                // the FrameLayout at 5 are not, and the FrameLayout is not passed to the
                // constructor.
                Object[] bindings = MapperAccess.mapBindings(component, view, 6, null, ItemUserListLayoutBindingImpl.viewIds);
                ImageView imageView = (ImageView) bindings[4];
                TextView textView = (TextView) bindings[2];
                FrameLayout frameLayout = (FrameLayout) bindings[5];
                TextView textView2 = (TextView) bindings[1];
                TextView textView3 = (TextView) bindings[3];
                ItemUserListLayoutBindingImpl binding = new ItemUserListLayoutBindingImpl(component, view, imageView, textView, textView2, textView3);
                binding.dirtyFlags = -1L;
                textView.setTag(null);
                ((ConstraintLayout) bindings[0]).setTag(null);
                textView2.setTag(null);
                textView3.setTag(null);
                MapperAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for item_user_list_layout is invalid. Received: " + tag);
            }
            case 83: {
              if ("layout/item_video_holder_0".equals(tag)) {
                // Four slots; the root at slot 0 is passed as rootLayout and the CardView at slot
                // 2 is only cast.
                Object[] bindings = MapperAccess.mapBindings(component, view, 4, null, ItemVideoHolderBinding.sViewsWithIds);
                CardView cardView = (CardView) bindings[2];
                ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                ImageView imageView = (ImageView) bindings[3];
                TextView textView = (TextView) bindings[1];
                ItemVideoHolderBinding binding = new ItemVideoHolderBinding(component, view, rootLayout, imageView, textView);
                binding.mDirtyFlags = -1L;
                binding.rootLayout.setTag(null);
                textView.setTag(null);
                MapperAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for item_video_holder is invalid. Received: " + tag);
            }
            case 84: {
              if ("layout/item_watching_content_0".equals(tag)) {
                // Five slots; the progress bar at 1 and the text views at 2 and 3 are cleared, the
                // image at 4 is not.
                Object[] bindings = MapperAccess.mapBindings(component, view, 5, null, ItemWatchingContentBindingImpl.indexByViewId);
                ImageView imageView = (ImageView) bindings[4];
                TextView textView = (TextView) bindings[3];
                ProgressBar progressBar = (ProgressBar) bindings[1];
                TextView textView2 = (TextView) bindings[2];
                ItemWatchingContentBindingImpl binding = new ItemWatchingContentBindingImpl(component, view, imageView, textView, progressBar, textView2);
                binding.dirtyFlags = -1L;
                textView.setTag(null);
                ((ConstraintLayout) bindings[0]).setTag(null);
                binding.progressBar.setTag(null);
                textView2.setTag(null);
                MapperAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for item_watching_content is invalid. Received: " + tag);
            }
            case 85: {
              if ("layout/item_zapping_holder_0".equals(tag)) {
                // Three slots: a PlayerView at 1 and an image at 2; only the PlayerView reaches
                // the constructor.
                Object[] bindings = MapperAccess.mapBindings(component, view, 3, null, PlayerVisibilityBinding.indexByViewId);
                AppCompatImageView imageView = (AppCompatImageView) bindings[2];
                PlayerView playerView = (PlayerView) bindings[1];
                PlayerVisibilityBinding binding = new PlayerVisibilityBinding(component, view, playerView);
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                // Unlike every other case, this view gets the string "zappingPlayer" as its tag
                // instead of null, so any later lookup of this view by tag or any read of its tag
                // returns that string.
                playerView.setTag("zappingPlayer");
                MapperAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for item_zapping_holder is invalid. Received: " + tag);
            }
            case 86: {
              if ("layout/layout_appbar_toolbar_0".equals(tag)) {
                // Two slots with an include table only: the root AppBarLayout at 0 and the toolbar
                // content include at 1.
                Object[] bindings = MapperAccess.mapBindings(component, view, 2, LayoutAppbarToolbarBinding.sIncludes, null);
                AppBarLayout appBarLayout = (AppBarLayout) bindings[0];
                LayoutToolbarBinding appBarContent = (LayoutToolbarBinding) bindings[1];
                LayoutAppbarToolbarBinding binding = new LayoutAppbarToolbarBinding(component, view, appBarLayout, appBarContent);
                binding.dirtyFlags = -1L;
                // The root AppBarLayout is cleared through the binding's field before the include
                // is linked.
                binding.appBarLayout.setTag(null);
                MapperAccess.setContainedBinding(binding, appBarContent);
                MapperAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for layout_appbar_toolbar is invalid. Received: " + tag);
            }
            case 87: {
              if ("layout/layout_bottom_sheet_bitmovin_player_0".equals(tag)) {
                // Three slots; the root is a LinearLayout rather than a ConstraintLayout, and the
                // button at 1 and PlayerView at 2 are cast but not passed on.
                Object[] bindings = MapperAccess.mapBindings(component, view, 3, null, LayoutBottomSheetBitmovinPlayerBinding.sViewsWithIds);
                LinearLayout rootLayout = (LinearLayout) bindings[0];
                Button button = (Button) bindings[1];
                PlayerView playerView = (PlayerView) bindings[2];
                LayoutBottomSheetBitmovinPlayerBinding binding = new LayoutBottomSheetBitmovinPlayerBinding(component, view, rootLayout);
                binding.dirtyFlags = -1L;
                rootLayout.setTag(null);
                MapperAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for layout_bottom_sheet_bitmovin_player is invalid. Received: " + tag);
            }
            case 88: {
              if ("layout/layout_content_holder_0".equals(tag)) {
                return new LayoutContentHolderBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_content_holder is invalid. Received: " + tag);
            }
            case 89: {
              if ("layout/layout_cover_channel_0".equals(tag)) {
                // Twelve slots, 0 to 11, the largest array in this mapper; the root at 0 is a
                // RelativeLayout, and every cast below must match the widget at its index.
                Object[] bindings = MapperAccess.mapBindings(component, view, 12, null, ChannelCardFullBinding.sViewsWithIds);
                ImageView imageView = (ImageView) bindings[6];
                TextView textView = (TextView) bindings[7];
                RelativeLayout rootLayout = (RelativeLayout) bindings[0];
                ConstraintLayout constraintLayout = (ConstraintLayout) bindings[5];
                RelativeLayout relativeLayout = (RelativeLayout) bindings[8];
                Button button = (Button) bindings[2];
                Button button2 = (Button) bindings[3];
                ProgressBar progressBar = (ProgressBar) bindings[4];
                AppCompatButton button3 = (AppCompatButton) bindings[1];
                ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[9];
                AppCompatImageView imageView2 = (AppCompatImageView) bindings[10];
                TextView textView2 = (TextView) bindings[11];
                // Receives nine of the eleven child slots; the ConstraintLayout at 5 and the
                // RelativeLayout at 8 are only cast.
                ChannelCardFullBinding binding = new ChannelCardFullBinding(component, view, imageView, textView, rootLayout, button, button2, progressBar, button3,
                    constraintLayout2, textView2);
                binding.mDirtyFlags = -1L;
                // The root, both plain buttons, the progress bar and the AppCompatButton at slot 1
                // are cleared; the images, text views and inner layouts are not.
                rootLayout.setTag(null);
                button.setTag(null);
                button2.setTag(null);
                progressBar.setTag(null);
                button3.setTag(null);
                MapperAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for layout_cover_channel is invalid. Received: " + tag);
            }
            case 90: {
              if ("layout/layout_cover_content_0".equals(tag)) {
                // Six slots; the constructor keeps the button at 1, the root and the progress bar
                // at 2, and those three are also the ones cleared.
                Object[] bindings = MapperAccess.mapBindings(component, view, 6, null, LayoutCoverContentBinding.viewIdMap);
                Button button = (Button) bindings[1];
                TextView textView = (TextView) bindings[4];
                ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                ImageView imageView = (ImageView) bindings[3];
                ProgressBar progressBar = (ProgressBar) bindings[2];
                TextView textView2 = (TextView) bindings[5];
                LayoutCoverContentBinding binding = new LayoutCoverContentBinding(component, view, button, rootLayout, progressBar);
                binding.mDirtyFlags = -1L;
                button.setTag(null);
                rootLayout.setTag(null);
                binding.progressBar.setTag(null);
                MapperAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for layout_cover_content is invalid. Received: " + tag);
            }
            case 91: {
              if ("layout/layout_empty_message_0".equals(tag)) {
                // Two slots; the text view at 1 is cast but not passed, and the constructor gets
                // the literal 0 as its third argument.
                Object[] bindings = MapperAccess.mapBindings(component, view, 2, null, EmptyBindingImpl.viewIdMap);
                TextView textView = (TextView) bindings[1];
                EmptyBindingImpl binding = new EmptyBindingImpl(component, view, 0);
                binding.mDirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                MapperAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for layout_empty_message is invalid. Received: " + tag);
            }
            case 92: {
              if ("layout/layout_progress_0".equals(tag)) {
                return new ProgressVisibilityBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_progress is invalid. Received: " + tag);
            }
            case 93: {
              if ("layout/layout_progress_overlay_0".equals(tag)) {
                return new ProgressLayoutBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_progress_overlay is invalid. Received: " + tag);
            }
            case 94: {
              if ("layout/layout_simple_topbar_0".equals(tag)) {
                // Three slots; the root is an AppBarLayout, with a text view at 1, which is
                // cleared, and a Toolbar at 2, which is not.
                Object[] bindings = MapperAccess.mapBindings(component, view, 3, null, ToolbarBindingImpl.sViewsWithIds);
                AppBarLayout appBarLayout = (AppBarLayout) bindings[0];
                Toolbar toolbar = (Toolbar) bindings[2];
                TextView textView = (TextView) bindings[1];
                ToolbarBindingImpl binding = new ToolbarBindingImpl(component, view, appBarLayout, toolbar, textView);
                binding.mDirtyFlags = -1L;
                appBarLayout.setTag(null);
                textView.setTag(null);
                MapperAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for layout_simple_topbar is invalid. Received: " + tag);
            }
            case 95: {
              if ("layout/layout_skeleton_data_view_0".equals(tag)) {
                return new ToggleLayoutBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_skeleton_data_view is invalid. Received: " + tag);
            }
            case 96: {
              if ("layout/layout_skeleton_simple_list_0".equals(tag)) {
                return new VisibleLayoutBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_skeleton_simple_list is invalid. Received: " + tag);
            }
            case 97: {
              if ("layout/layout_suggestions_item_0".equals(tag)) {
                // Two slots; the AppCompatTextView at 1 is cast, and the constructor is given the
                // literal 0 rather than the view.
                Object[] bindings = MapperAccess.mapBindings(component, view, 2, null, ItemLabelBinding.viewIdMap);
                AppCompatTextView textView = (AppCompatTextView) bindings[1];
                ItemLabelBinding binding = new ItemLabelBinding(component, view, 0);
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                MapperAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for layout_suggestions_item is invalid. Received: " + tag);
            }
            case 98: {
              if ("layout/layout_toolbar_0".equals(tag)) {
                return new LayoutToolbarBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
            }
            case 99: {
              if ("layout/more_menu_item_layout_0".equals(tag)) {
                // Four slots: two images at 2 and 3 and a text view at 1; only the text view and
                // root are cleared.
                Object[] bindings = MapperAccess.mapBindings(component, view, 4, null, MenuItemIconBinding.viewIds);
                ImageView imageView = (ImageView) bindings[3];
                ImageView imageView2 = (ImageView) bindings[2];
                TextView textView = (TextView) bindings[1];
                MenuItemIconBinding binding = new MenuItemIconBinding(component, view, imageView, imageView2, textView);
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                textView.setTag(null);
                MapperAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for more_menu_item_layout is invalid. Received: " + tag);
            }
            case 100: {
              if ("layout/my_list_item_0".equals(tag)) {
                return new TextItemBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for my_list_item is invalid. Received: " + tag);
            }
          }
          // An id from 51 to 100 without a case returns null; each id from 51 to 100 is listed
          // above, so with the current table this line is not reached.
          return null;
        }
        // Ids 101 to 150 land here: (101 - 1) / 50 = 2 and (114 - 1) / 50 = 2.
        case 2: {
          switch(id) {
            case 101: {
              if ("layout/purchased_suscription_content_recycler_0".equals(tag)) {
                return new TitleRecyclerBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for purchased_suscription_content_recycler is invalid. Received: " + tag);
            }
            case 102: {
              if ("layout/section_header_0".equals(tag)) {
                // Four slots: the root at 0, two text views at 1 and 2 and a plain View at 3; the
                // root and both text views are cleared, the View is not.
                Object[] bindings = MapperAccess.mapBindings(component, view, 4, null, SectionTitleBinding.sViewsWithIds);
                ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                TextView textView = (TextView) bindings[2];
                TextView textView2 = (TextView) bindings[1];
                View childView = (View) bindings[3];
                SectionTitleBinding binding = new SectionTitleBinding(component, view, rootLayout, textView, textView2);
                binding.mDirtyFlags = -1L;
                rootLayout.setTag(null);
                textView.setTag(null);
                textView2.setTag(null);
                MapperAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for section_header is invalid. Received: " + tag);
            }
            case 103: {
              if ("layout/service_item_layout_0".equals(tag)) {
                // Three slots: a text view at 1, which is cleared, and an image at 2, which is
                // not.
                Object[] bindings = MapperAccess.mapBindings(component, view, 3, null, DeleteServiceBinding.viewIdMap);
                ImageView imageView = (ImageView) bindings[2];
                TextView textView = (TextView) bindings[1];
                DeleteServiceBinding binding = new DeleteServiceBinding(component, view, imageView, textView);
                binding.mDirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                textView.setTag(null);
                MapperAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for service_item_layout is invalid. Received: " + tag);
            }
            case 104: {
              if ("layout/simple_banner_0".equals(tag)) {
                return new SimpleBannerBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for simple_banner is invalid. Received: " + tag);
            }
            case 105: {
              if ("layout/special_event_association_start_layout_0".equals(tag)) {
                // Four slots with no tables, so the button at 3 and the text views at 1 and 2 are
                // all found through marker tags, and all are cleared below with the root.
                Object[] bindings = MapperAccess.mapBindings(component, view, 4, null, null);
                Button button = (Button) bindings[3];
                TextView textView = (TextView) bindings[2];
                TextView textView2 = (TextView) bindings[1];
                TextPairBinding binding = new TextPairBinding(component, view, button, textView, textView2);
                binding.dirtyFlags = -1L;
                // The button is cleared through the binding's button field, which holds slot 3 if
                // the constructor stores it.
                binding.button.setTag(null);
                textView.setTag(null);
                textView2.setTag(null);
                ((ConstraintLayout) bindings[0]).setTag(null);
                MapperAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for special_event_association_start_layout is invalid. Received: " + tag);
            }
            case 106: {
              if ("layout/starred_content_layout_0".equals(tag)) {
                return new StarredContentLayoutBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for starred_content_layout is invalid. Received: " + tag);
            }
            case 107: {
              if ("layout/subscription_item_layout_0".equals(tag)) {
                return new LogoLabelBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for subscription_item_layout is invalid. Received: " + tag);
            }
            case 108: {
              if ("layout/subscriptions_content_recycler_0".equals(tag)) {
                // Four slots with an include table only: a text view at 1, a RecyclerView at 2 and
                // a section header include at 3.
                Object[] bindings = MapperAccess.mapBindings(component, view, 4, SubscriptionsContentRecyclerBindingImpl.sIncludes, null);
                RecyclerView recyclerView = (RecyclerView) bindings[2];
                SectionHeaderBinding sectionHeader = (SectionHeaderBinding) bindings[3];
                TextView textView = (TextView) bindings[1];
                SubscriptionsContentRecyclerBindingImpl binding = new SubscriptionsContentRecyclerBindingImpl(component, view, recyclerView, sectionHeader, textView);
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                binding.recyclerView.setTag(null);
                // The include is read back through the binding's sectionHeader field rather than
                // the local variable, which relies on the constructor storing it.
                MapperAccess.setContainedBinding(binding, binding.sectionHeader);
                textView.setTag(null);
                MapperAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for subscriptions_content_recycler is invalid. Received: " + tag);
            }
            case 109: {
              if ("layout/today_featured_content_item_layout_0".equals(tag)) {
                // Eight slots; the constructor takes two images, from slots 7 and 1, and text
                // views from 2 and 3, while the View at 5, the text view at 6 and the CardView at
                // 4 are only cast.
                Object[] bindings = MapperAccess.mapBindings(component, view, 8, null, ProgramCardBindingImpl.viewIds);
                AppCompatImageView imageView = (AppCompatImageView) bindings[7];
                View childView = (View) bindings[5];
                TextView textView = (TextView) bindings[2];
                TextView textView2 = (TextView) bindings[3];
                TextView textView3 = (TextView) bindings[6];
                AppCompatImageView imageView2 = (AppCompatImageView) bindings[1];
                CardView cardView = (CardView) bindings[4];
                ProgramCardBindingImpl binding = new ProgramCardBindingImpl(component, view, imageView, textView, textView2, imageView2);
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                // The text views at 2 and 3 and the image at slot 1 are cleared; the image at slot
                // 7 is not.
                textView.setTag(null);
                textView2.setTag(null);
                imageView2.setTag(null);
                MapperAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for today_featured_content_item_layout is invalid. Received: " + tag);
            }
            case 110: {
              if ("layout/today_featured_content_live_item_layout_0".equals(tag)) {
                // Seven slots; the root is a CardView and there is a second CardView at slot 4,
                // which is cast but not passed on.
                Object[] bindings = MapperAccess.mapBindings(component, view, 7, null, ProgressItemBindingImpl.viewIds);
                TextView textView3 = (TextView) bindings[6];
                ProgressBar progressBar = (ProgressBar) bindings[5];
                TextView textView = (TextView) bindings[3];
                TextView textView2 = (TextView) bindings[2];
                AppCompatImageView imageView = (AppCompatImageView) bindings[1];
                CardView cardView = (CardView) bindings[4];
                // Argument order is view first, then the four children, with the component last;
                // the progress bar at slot 5 comes first among the children.
                ProgressItemBindingImpl binding = new ProgressItemBindingImpl(view, progressBar, textView, textView2, imageView, component);
                binding.dirtyFlags = -1L;
                ((CardView) bindings[0]).setTag(null);
                textView.setTag(null);
                textView2.setTag(null);
                imageView.setTag(null);
                MapperAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for today_featured_content_live_item_layout is invalid. Received: " + tag);
            }
            case 111: {
              if ("layout/today_featured_recycler_0".equals(tag)) {
                return new RecyclerContainerBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for today_featured_recycler is invalid. Received: " + tag);
            }
            case 112: {
              if ("layout/tour_fragment_layout_0".equals(tag)) {
                // Six slots; the constructor takes the root view first and the component last,
                // with the progress bar at 2, text views at 5 and 4 and the image at 3 between
                // them.
                Object[] bindings = MapperAccess.mapBindings(component, view, 6, null, TourFragmentLayoutBinding.indexByViewId);
                AppCompatImageView imageView = (AppCompatImageView) bindings[1];
                AppCompatImageView imageView2 = (AppCompatImageView) bindings[3];
                TextView textView = (TextView) bindings[5];
                TextView textView2 = (TextView) bindings[4];
                ProgressBar progressBar = (ProgressBar) bindings[2];
                // The image at slot 1 is cast but not passed, and no child tag is cleared in this
                // case, only the root's.
                TourFragmentLayoutBinding binding = new TourFragmentLayoutBinding(view, progressBar, textView, textView2, imageView2, component);
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                MapperAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for tour_fragment_layout is invalid. Received: " + tag);
            }
            case 113: {
              if ("layout/trailer_layout_0".equals(tag)) {
                // Four slots; the image at 1 and the LinearLayout at 2 are passed and cleared,
                // while the text view at 3 is only cast.
                Object[] bindings = MapperAccess.mapBindings(component, view, 4, null, TitleToggleBinding.indexByViewId);
                ImageView imageView = (ImageView) bindings[1];
                LinearLayout linearLayout = (LinearLayout) bindings[2];
                TextView textView = (TextView) bindings[3];
                TitleToggleBinding binding = new TitleToggleBinding(component, view, imageView, linearLayout);
                binding.dirtyFlags = -1L;
                binding.imageView.setTag(null);
                ((ConstraintLayout) bindings[0]).setTag(null);
                linearLayout.setTag(null);
                MapperAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for trailer_layout is invalid. Received: " + tag);
            }
            case 114: {
              if ("layout/activity_push_configuration_0".equals(tag)) {
                // Delegating form; the binding class is written with its full package name because
                // it does not appear among the imports.
                return new app.databinding.PushConfigurationBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for activity_push_configuration is invalid. Received: " + tag);
            }
          }
          // An id in 101 to 150 without a case, which covers 115 to 150, returns null.
          return null;
        }
      }
    }
    // Reached when layoutIds has no entry for layoutId, which yields id 0, and also for any id
    // outside the three groups, none of which the current table holds.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any table lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int id = layoutIds.get(layoutId);
    if(id > 0) {
      // Only the first view's tag is examined, and only for a layout id present in layoutIds; a
      // mapped layout whose first view has no tag throws.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Looks up the dense layout id for a tag string in DataBindingLayouts.layoutIds, a table
   * separate from layoutIds in this class.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 without touching the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = (Integer) DataBindingLayouts.layoutIds.get(tag);
    // A tag not in the table yields a null Integer, which becomes 0, so 0 serves as the "not
    // found" result for both a null tag and an unknown one.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name by reading DataBindingVariables.variableNames; the
   * result for an id missing from that table is whatever its get method returns.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    return DataBindingVariables.variableNames.get(localId);
  }

  /**
   * Returns a new list on every call holding one fresh instance of each dependency mapper, in the
   * order added, so callers can change the list without affecting later calls.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The initial capacity 3 equals the number of mappers added below, so the list never grows
    // while being filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The base adapters mapper from the data binding library comes first in the list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Second entry, a mapper from a separate module of the same program, with its own layouts.
    result.add(new uy.com.tordevel.epgboard.DataBinderMapperImpl());
    // Third entry, the mapper of the oidc module; adding another module's mapper means adding a
    // line here and raising the capacity above to match.
    result.add(new uy.com.tordevel.veratv.oidc.DataBinderMapperImpl());
    return result;
  }
}
