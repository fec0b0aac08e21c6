/*
 * Binds the lite mode main screen (an icon, a text, a button, a mini controller panel, an included
 * progress overlay and a view stub) to three variables. Construction maps the inflated hierarchy
 * into an 8-slot array, rejects an app bar that lacks its required children, wires each slot to a
 * field and schedules a first full bind. The setters for visible, enabled and liteModeData set
 * bits 1, 2 and 4 of mDirtyFlags and request a rebind. executeBindings applies only the groups
 * whose bit, or the full-invalidation bit 8, is set, then runs the overlay's bindings and, once
 * the stub has inflated, those of its binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.catalog.ContentViewUtils;
import uy.com.adinet.adinettv.R;
import uy.com.tordevel.veratv.repository.models.LiteModeData;

public final class ActivityMainLiteModeBinding extends AbstractLiteModeBinding {
    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;
    public final ConstraintLayout miniController;
    public final LayoutProgressOverlayBinding progressBinding;

    static {
        // The overlay include fills slot 6 of 8; the app bar (slot 5) and the stub with id
        // container_mini_controller (slot 7) are found by id.
        INCLUDES = new IncludedLayouts(8);
        INCLUDES.setIncludes(0, new String[]{"layout_progress_overlay"}, new int[]{6}, new int[]{R.layout.layout_progress_overlay});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.appBarLayout, 5);
        VIEW_IDS.put(R.id.container_mini_controller, 7);
    }

    public ActivityMainLiteModeBinding(View view, DataBindingComponent bindingComponent) {
        // checkAppBarLayout runs on the mapped array before any slot is used, so a malformed app
        // bar fails at construction.
        this(bindingComponent, view, checkAppBarLayout(ViewDataBinding.mapBindings(bindingComponent, view, 8, INCLUDES, VIEW_IDS)));
    }

    private ActivityMainLiteModeBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, new ViewStubProxy((ViewStub) bindings[7]), (AppCompatImageView) bindings[2],
                (ImageButton) bindings[3], (TextView) bindings[4]);
        // invalidateAll at the end of the constructor overwrites this, leaving only bit 8 set.
        this.mDirtyFlags = -1;
        // Lets the stub attach this binding as the parent of whatever binding it inflates.
        this.viewStub.setContainingBinding(this);
        // Clearing these tags removes the markers that mapBindings used to find the views.
        this.icon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progressBinding = (LayoutProgressOverlayBinding) bindings[6];
        // Registers the overlay as a child of this binding.
        setContainedBinding(this.progressBinding);
        this.miniController = (ConstraintLayout) bindings[1];
        this.miniController.setTag(null);
        this.button.setTag(null);
        this.text.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    // The app bar layout must contain its image and toolbar children
    private static Object[] checkAppBarLayout(Object[] bindings) {
        // A null slot 5 passes unchecked. Otherwise missingId starts at the image id and switches
        // to the toolbar id only after the image is found, so the exception names the first absent
        // child.
        Object appBar = bindings[5];
        if (appBar != null) {
            View appBarView = (View) appBar;
            AppBarLayout appBarLayout = (AppBarLayout) appBarView;
            int missingId = R.id.appCompatImageView3;
            if ((AppCompatImageView) ViewBindings.findChildViewById(appBarView, R.id.appCompatImageView3) != null) {
                missingId = R.id.toolbar;
                if ((Toolbar) ViewBindings.findChildViewById(appBarView, R.id.toolbar) != null) {
                    return bindings;
                }
            }
            // getResourceName gives the full package:type/name form of the id for the message.
            String resourceName = appBarView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return bindings;
    }

    @Override
    public final void setLiteModeData(LiteModeData liteModeData) {
        this.mLiteModeData = liteModeData;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public final void setVisible(boolean visible) {
        this.mVisible = visible;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public final void setEnabled(Boolean enabled) {
        this.mEnabled = enabled;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean visible = this.mVisible;
        Boolean enabled = this.mEnabled;
        LiteModeData liteModeData = this.mLiteModeData;
        int buttonVisibility = 0;
        int miniControllerVisibility;
        // Mask 9 is bit 1 or bit 8. When visible, the progress overlay is shown and the mini
        // controller is GONE (8); when not visible, the reverse.
        if ((dirtyFlags & 9) != 0) {
            if ((dirtyFlags & 9) != 0) {
                if (visible) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if (visible) {
                miniControllerVisibility = 8;
            } else {
                miniControllerVisibility = 0;
            }
        } else {
            miniControllerVisibility = 0;
        }
        // Mask 10 covers enabled. A null or false value makes the button INVISIBLE (4), which
        // keeps its space; true leaves it VISIBLE (0).
        if ((dirtyFlags & 10) != 0) {
            boolean isEnabled = safeUnbox(enabled);
            if ((dirtyFlags & 10) != 0) {
                if (isEnabled) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if (!isEnabled) {
                buttonVisibility = 4;
            }
        }
        String bannerSrc;
        String contentTitle;
        // Without liteModeData both values stay null, so the text is set to null and loadThumbnail
        // receives a null source.
        if ((dirtyFlags & 12) != 0 && liteModeData != null) {
            bannerSrc = liteModeData.getBannerSrc();
            contentTitle = liteModeData.getContentTitle();
        } else {
            bannerSrc = null;
            contentTitle = null;
        }
        if ((dirtyFlags & 12) != 0) {
            ContentViewUtils.loadThumbnail(this.icon, bannerSrc);
            TextViewBindingAdapter.setText(this.text, contentTitle);
        }
        if ((dirtyFlags & 9) != 0) {
            this.progressBinding.setVisible(visible);
            this.miniController.setVisibility(miniControllerVisibility);
        }
        if ((dirtyFlags & 10) != 0) {
            this.button.setVisibility(buttonVisibility);
        }
        executeBindingsOn(this.progressBinding);
        // The stub's binding exists only after the stub inflates, so it is bound only then.
        if (this.viewStub.getBinding() != null) {
            executeBindingsOn(this.viewStub.getBinding());
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding's bits or the overlay's pending state are set.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only bit 8, which every group test in executeBindings includes.
            this.mDirtyFlags = 8;
        }
        this.progressBinding.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        // Returns false for every local field, so no field change sets a dirty bit here.
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.progressBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The value for id 50 is unboxed directly, so null throws NullPointerException; the other
        // ids pass null through to their setters.
        if (50 == variableId) {
            setVisible(((Boolean) variable).booleanValue());
        } else if (89 == variableId) {
            setEnabled((Boolean) variable);
        } else if (48 != variableId) {
            return false;
        } else {
            setLiteModeData((LiteModeData) variable);
        }
        return true;
    }
}
