package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Base for activity_channel_details: the toolbar include, the cover-channel controls include, the
 * contents tabs and pager, and the mini-controller stub.
 */
public abstract class ChannelDetailsBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final ViewStubProxy miniControllerStub;
    public final LayoutToolbarBinding containerToolbar;
    public final TabLayout contentsTab;
    public final ViewPager contentsViewPager;
    public final ChannelCardBinding controls;

    public ChannelDetailsBinding(Object bindingComponent, View root, AppBarLayout appBarLayout,
            ViewStubProxy miniControllerStub, LayoutToolbarBinding containerToolbar,
            TabLayout contentsTab, ViewPager contentsViewPager, ChannelCardBinding controls) {
        // Two observable local fields: the toolbar and the cover-channel includes.
        super(bindingComponent, root, 2);
        this.appBarLayout = appBarLayout;
        this.miniControllerStub = miniControllerStub;
        this.containerToolbar = containerToolbar;
        this.contentsTab = contentsTab;
        this.contentsViewPager = contentsViewPager;
        this.controls = controls;
    }
}
