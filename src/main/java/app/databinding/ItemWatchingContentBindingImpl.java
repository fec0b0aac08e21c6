/*
 * Binds a title, a subtitle and a progress value onto a list item's two text views and its
 * progress bar. Each setter stores its value, sets one bit in dirtyFlags under the object lock and
 * asks for a rebind. executeBindings later takes and clears the bits in one locked step, then
 * updates only the views whose bit, or the full-refresh bit 0x8, is set. setVariable routes
 * generic variable ids to the same setters, and hasPendingBindings reports whether any bit is
 * still waiting.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import uy.com.adinet.adinettv.R;

public final class ItemWatchingContentBindingImpl extends ItemWatchingContentBinding {

    /**
     * Maps the image view's id to slot 4 of the bound-view array; no value is bound to the image
     * here.
     */
    public static final SparseIntArray indexByViewId = new SparseIntArray();

    static {
        indexByViewId.put(R.id.image, 4);
    }

    /**
     * Bit 0x1 is progress, 0x2 title, 0x4 subtitle and 0x8 full refresh; the field is read and
     * written only while holding this object's lock.
     */
    public long dirtyFlags;

    @Override
    public final void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public final void setProgress(Integer progress) {
        this.progress = progress;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // The snapshot and the clear happen together under the lock, so a setter running during
        // this pass sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer progress = this.progress;
        int progressJavaLangObjectNull = 0;
        String title = this.title;
        String subtitle = this.subtitle;
        boolean progressJavaLangObjectNull1 = false;
        int progress1 = 0;

        // 0x9 means progress or full refresh; the 0x10 and 0x20 bits only record, in this local
        // copy, which null branch was taken.
        if ((dirtyFlags & 0x9L) != 0) {
            if (progress != null) {
                progressJavaLangObjectNull1 = true;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (progressJavaLangObjectNull1) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }

        if ((dirtyFlags & 0x9L) != 0) {
            // a null progress is shown as 0
            if (progressJavaLangObjectNull1) {
                progressJavaLangObjectNull = progress;
            }
            // Example: a progress of 40 sets the bar to 40, while null keeps the initial 0 and
            // sets the bar to 0.
            progress1 = ViewDataBinding.safeUnbox(Integer.valueOf(progressJavaLangObjectNull));
        }
        // 0xa means title or full refresh; the 0xc test below means subtitle or full refresh.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.progressBar.setProgress(progress1);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them; 0x8 is in every mask, so the next
            // pass rewrites all three views.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (61 == variableId) {
            setProgress((Integer) variable);
        } else if (32 == variableId) {
            setTitle((String) variable);
        } else if (113 == variableId) {
            setSubtitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public ItemWatchingContentBindingImpl(Object bindingComponent, View root, ImageView imageView, TextView titleView,
            ProgressBar progressBar, TextView subtitleView) {
        super(bindingComponent, root, imageView, titleView, progressBar, subtitleView);
    }
}
