/*
 * Concrete profile form binding that fills four included field bindings from a UserProfile and
 * switches the overlay, content and title visibility from the loading and enabled flags. Setters
 * OR in dirty bits (2 loading, 4 enabled, 8 profile) and invalidateAll sets 16. executeBindings
 * snapshots the bits and applies each block only when its mask matches, then runs the child
 * bindings so they pick up the titles and subtitles set here. Child bindings are registered as
 * contained, and invalidateAll, hasPendingBindings and setLifecycleOwner all forward to them. The
 * parent and children therefore stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import uy.com.adinet.adinettv.R;
import uy.com.tordevel.veratv.oidc.model.UserProfile;

public final class MyAccountDataBinding extends ProfileFormBinding {
    public long dirtyFlags;
    public final ViewBaseBinding emailField;
    public final ConstraintLayout contentLayout;public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    public final ViewBaseBinding nameField;
    public final ViewBaseBinding lastNameField;
    public final ViewBaseBinding phoneField;
    public final TextView titleView;

    static {
        // The 11 slots match the count passed to mapBindings. Under the root (index 0) slot 8 is
        // the progress overlay, and under the form LinearLayout (index 2) slots 4 to 7 are the
        // four field layouts.
        ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(11);
        includedLayouts = layouts;
        layouts.setIncludes(0, new String[]{"layout_progress_overlay"}, new int[]{8}, new int[]{R.layout.layout_progress_overlay});
        includedLayouts.setIncludes(2, new String[]{"data_field_value_item_layout", "data_field_value_item_layout", "data_field_value_item_layout", "data_field_value_item_layout"}, new int[]{4, 5, 6, 7}, new int[]{R.layout.data_field_value_item_layout, R.layout.data_field_value_item_layout, R.layout.data_field_value_item_layout, R.layout.data_field_value_item_layout});
        SparseIntArray ids = new SparseIntArray();
        viewIdMap = ids;
        // These two views are found by id rather than by tag. Slot 10 is passed up as
        // actionButton.
        ids.put(R.id.textView, 9);
        ids.put(R.id.goToMyAccount, 10);
    }

    public MyAccountDataBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 11, includedLayouts, viewIdMap));
    }

    private MyAccountDataBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // In the base class slot 10 becomes actionButton, slot 2 formLayout and slot 8 the
        // progress overlay binding.
        super(bindingComponent, view, (Button) bindings[10], (LinearLayout) bindings[2], (LayoutProgressOverlayBinding) bindings[8]);
        // -1 marks every bit until invalidateAll at the end of the constructor replaces it with
        // 16.
        this.dirtyFlags = -1;
        this.formLayout.setTag(null);
        // Registering each child as contained routes the child's rebind requests through this
        // binding.
        setContainedBinding(this.progressOverlay);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.nameField = (ViewBaseBinding) bindings[4];
        setContainedBinding(this.nameField);
        this.lastNameField = (ViewBaseBinding) bindings[5];
        setContainedBinding(this.lastNameField);
        this.phoneField = (ViewBaseBinding) bindings[6];
        setContainedBinding(this.phoneField);
        this.emailField = (ViewBaseBinding) bindings[7];
        setContainedBinding(this.emailField);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 by itself matches every mask in executeBindings, including the one-time label
            // setup. The children are invalidated too, so they redraw with the parent.
            this.dirtyFlags = 16;
        }
        this.nameField.invalidateAll();
        this.lastNameField.invalidateAll();
        this.phoneField.invalidateAll();
        this.emailField.invalidateAll();
        this.progressOverlay.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts, because executeBindings also runs the children's
        // bindings.
        if (this.nameField.hasPendingBindings()) {
            return true;
        }
        if (this.lastNameField.hasPendingBindings()) {
            return true;
        }
        if (this.phoneField.hasPendingBindings()) {
            return true;
        }
        if (this.emailField.hasPendingBindings()) {
            return true;
        }
        if (this.progressOverlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int i, Object obj) {
        // BR ids: 37 is loading, 88 enabled and 119 profile. The casts expect Boolean or
        // UserProfile values, and other ids return false.
        if (37 == i) {
            setLoading((Boolean) obj);
        } else if (88 == i) {
            setEnabled((Boolean) obj);
        } else if (119 != i) {
            return false;
        } else {
            setProfile((UserProfile) obj);
        }
        return true;
    }
    @Override
    public void setLoading(Boolean bool) {
        this.loading = bool;
        synchronized (this) {
            // Each setter ORs in only its own bit, so several changes before one rebind are
            // handled in a single pass.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setEnabled(Boolean bool) {
        this.enabled = bool;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    @Override
    public void setProfile(UserProfile userProfile) {
        this.profile = userProfile;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.nameField.setLifecycleOwner(lifecycleOwner);
        this.lastNameField.setLifecycleOwner(lifecycleOwner);
        this.phoneField.setLifecycleOwner(lifecycleOwner);
        this.emailField.setLifecycleOwner(lifecycleOwner);
        this.progressOverlay.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Only local field 0, the progress overlay, is handled. Returning true from
        // onChangeProgressOverlay tells the library the change affects this binding.
        if (i != 0) {
            return false;
        }
        return onChangeProgressOverlay((LayoutProgressOverlayBinding) obj, i2);
    }
    private boolean onChangeProgressOverlay(LayoutProgressOverlayBinding progressLayoutBinding, int i) {
        // Only a whole-object change (field id 0) of the overlay marks bit 1.
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    @Override
    public void executeBindings() {
        long j;
        boolean z;
        boolean safeUnbox;
        String name;
        String lastName;
        String phone;
        String email;
        int contentVisibility;
        // 8 is View.GONE and 0 is View.VISIBLE, so the title starts out hidden.
        int titleVisibility = 8;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean loading = this.loading;
        Boolean enabled = this.enabled;
        UserProfile userProfile = this.profile;
        // Mask 22 covers loading, enabled and invalidateAll. safeUnbox turns a null Boolean into
        // false.
        if ((j & 22) != 0) {
            safeUnbox = ViewDataBinding.safeUnbox(loading);
            z = ViewDataBinding.safeUnbox(enabled);
            if ((j & 22) != 0) {
                // Bits 32 to 4096 record which branch each flag took and live only in the local j.
                // Of them, only bit 64 (enabled true) is read again below.
                j |= safeUnbox ? 4096 : 2048;
            }
            if ((j & 22) != 0) {
                j |= z ? 64 : 32;
            }
        } else {
            z = false;
            safeUnbox = false;
        }
        // Mask 24 is profile or invalidateAll. A null profile leaves all four values null, which
        // clears the subtitles below.
        if ((j & 24) != 0 && userProfile != null) {
            lastName = userProfile.getMiddleName();
            phone = userProfile.getPhoneNumber();
            name = userProfile.getName();
            email = userProfile.getEmail();
        } else {
            lastName = null;
            email = null;
            phone = null;
            name = null;
        }
        boolean showTitle;
        // For example, enabled=true and loading=false set bit 64 above, so showTitle becomes true.
        if ((64 & j) != 0) {
            showTitle = !safeUnbox;
        } else {
            showTitle = false;
        }
        // The content is gone while loading or when enabled is set; the title shows only when enabled is set and not loading
        if ((j & 22) != 0) {
            boolean hideContent = safeUnbox || z;
            if ((j & 22) != 0) {
                j |= hideContent ? 256 : 128;
            }
            // For example, loading=false and enabled=false give hideContent false, so the content
            // is VISIBLE (0).
            contentVisibility = hideContent ? 8 : 0;
        } else {
            contentVisibility = 0;
        }
        if ((j & 22) != 0) {
            if (!z) {
                showTitle = false;
            }
            if ((j & 22) != 0) {
                j |= showTitle ? 1024 : 512;
            }
            if (showTitle) {
                titleVisibility = 0;
            }
        } else {
            titleVisibility = 0;
        }
        // Mask 18 is loading or invalidateAll, so the overlay is visible exactly while loading
        // unboxes to true.
        if ((j & 18) != 0) {
            this.progressOverlay.setVisible(safeUnbox);
        }
        if ((22 & j) != 0) {
            this.contentLayout.setVisibility(contentVisibility);
            this.titleView.setVisibility(titleVisibility);
        }
        // Bit 16 comes from invalidateAll, so the labels and active states are set on the first
        // pass and after each full invalidation. The email field is the only one set inactive.
        if ((16 & j) != 0) {
            this.nameField.setTitle(getRoot().getResources().getString(R.string.my_account_data_name_lbl));
            this.nameField.setActive(true);
            this.lastNameField.setTitle(getRoot().getResources().getString(R.string.my_account_data_last_name_lbl));
            this.lastNameField.setActive(true);
            this.phoneField.setTitle(getRoot().getResources().getString(R.string.my_account_data_phone_lbl));
            this.phoneField.setActive(true);
            this.emailField.setTitle(getRoot().getResources().getString(R.string.my_account_data_email_lbl));
            this.emailField.setActive(false);
        }
        if ((j & 24) != 0) {
            this.nameField.setSubtitle(name);
            this.lastNameField.setSubtitle(lastName);
            this.phoneField.setSubtitle(phone);
            this.emailField.setSubtitle(email);
        }
        // The children run after their variables are set above, so they apply the new titles and
        // subtitles in this same pass.
        ViewDataBinding.executeBindingsOn(this.nameField);
        ViewDataBinding.executeBindingsOn(this.lastNameField);
        ViewDataBinding.executeBindingsOn(this.phoneField);
        ViewDataBinding.executeBindingsOn(this.emailField);
        ViewDataBinding.executeBindingsOn(this.progressOverlay);
    }
}
