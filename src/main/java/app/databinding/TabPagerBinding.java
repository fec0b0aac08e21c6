/*
 * Abstract binding for a screen with a TabLayout and a ViewPager2 and no variables; its
 * constructor takes the root view first.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {
  public final ViewPager2 pager;

  public final TabLayout tabs;

  public TabPagerBinding(View _root, ViewPager2 pager, TabLayout tabs, Object _bindingComponent) {
    // No observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.pager = pager;
    this.tabs = tabs;
  }
}
