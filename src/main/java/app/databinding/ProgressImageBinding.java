/*
 * Binds the progress banner layout: progress drives the bar, loading drives the left image's
 * visibility, and two text variables fill the title and content views. Each setter sets its own
 * bit (2 progress, 4 loading, 8 title, 16 content) and requests a rebind, while bit 32 marks a
 * full invalidation. executeBindings takes a snapshot of the bits, clears them and updates each
 * view only when its bit or bit 32 is set, so masks 34, 36, 40 and 48 each pair one variable with
 * the full bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import uy.com.adinet.adinettv.R;

public final class ProgressImageBinding extends ProgressBannerBinding {
    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;

    static {
        VIEW_IDS = new SparseIntArray();
        // Only the image is found by id (slot 5); the other five views are located through their
        // binding tags in slots 0 to 4.
        VIEW_IDS.put(R.id.image, 5);
    }

    public ProgressImageBinding(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, VIEW_IDS));
    }

    private ProgressImageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order differs from parameter order: slot 2 is the left image, 1 the progress bar, 4
        // the content view and 3 the title view.
        super(bindingComponent, view, (ImageView) bindings[2], (ImageView) bindings[5], (ProgressBar) bindings[1],
                (TextView) bindings[4], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        // Clearing each tag removes the marker that mapBindings used to find the view; the image,
        // found by id, is not touched here.
        this.leftImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        this.contentView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(view);
        // invalidateAll replaces the -1 above with bit 32, so the first executeBindings applies
        // every view.
        invalidateAll();
    }

    @Override
    public final void setContentText(CharSequence text) {
        this.contentText = text;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public final void setLoading(Boolean loading) {
        this.loading = loading;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public final void setProgress(Integer progress) {
        this.progressValue = progress;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Integer progressValue = this.progressValue;
        Boolean loading = this.loading;
        String title = this.titleText;
        CharSequence text = this.contentText;
        int progress = 0;
        boolean hasProgress;
        // Records whether a progress value is set; a null progress becomes 0 further down.
        if ((dirtyFlags & 34) != 0) {
            hasProgress = progressValue != null;
            if ((dirtyFlags & 34) != 0) {
                if (hasProgress) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
        } else {
            hasProgress = false;
        }
        int leftImageVisibility;
        // Mask 36 is bit 4 or bit 32. A true loading shows the left image (0); false or null hides
        // it with GONE (8).
        if ((dirtyFlags & 36) != 0) {
            boolean isLoading = ViewDataBinding.safeUnbox(loading);
            if ((dirtyFlags & 36) != 0) {
                if (isLoading) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            leftImageVisibility = isLoading ? 0 : 8;
        } else {
            leftImageVisibility = 0;
        }
        // Example: setProgress(null) leaves progress at 0, so the bar is set to 0; setProgress(40)
        // sets it to 40.
        if ((dirtyFlags & 34) != 0) {
            if (hasProgress) {
                progress = progressValue;
            }
            // safeUnbox on a freshly boxed int returns the same value.
            progress = ViewDataBinding.safeUnbox(Integer.valueOf(progress));
        }
        if ((dirtyFlags & 36) != 0) {
            this.leftImage.setVisibility(leftImageVisibility);
        }
        if ((dirtyFlags & 34) != 0) {
            this.progressBar.setProgress(progress);
        }
        // Each text view is set only when its own bit or bit 32 is set, so changing one text
        // leaves the other untouched.
        if ((dirtyFlags & 48) != 0) {
            TextViewBindingAdapter.setText(this.contentView, text);
        }
        if ((dirtyFlags & 40) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    @Override
    public final void setTitleText(String titleText) {
        this.titleText = titleText;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included bindings, so only this binding's bits count.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 32 is part of every update mask, so on its own it refreshes all views.
            this.mDirtyFlags = 32;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (91 == variableId) {
            Boolean bool = (Boolean) variable;
        } else if (61 == variableId) {
            setProgress((Integer) variable);
        } else if (23 == variableId) {
            setLoading((Boolean) variable);
        } else if (113 == variableId) {
            setTitleText((String) variable);
        } else if (15 != variableId) {
            return false;
        } else {
            setContentText((CharSequence) variable);
        }
        return true;
    }
}
