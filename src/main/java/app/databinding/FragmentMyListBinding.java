/*
 * Abstract binding base holding a TabLayout and a ViewPager2. The 0 passed to ViewDataBinding
 * means it observes no local fields, and concrete subclasses supply the binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentMyListBinding extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final ViewPager2 pager;

    /**
     * The pager argument comes before the tab layout, the reverse of the field order.
     */
    public FragmentMyListBinding(View view, ViewPager2 pager, TabLayout tabLayout, Object obj) {
        super(obj, view, 0);
        this.tabLayout = tabLayout;
        this.pager = pager;
    }
}
