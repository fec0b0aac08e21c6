/*
 * Concrete binding for a ConstraintLayout with an image and three text views, driven by three
 * string variables: detail, subtitle and title. Each setter stores its value, ORs in one dirty bit
 * (1, 2 or 4), notifies its property id and requests a rebind. executeBindings later takes and
 * clears the bits under the lock and rewrites only the text views whose bits were set.
 * invalidateAll sets bit 8, which every mask in executeBindings includes, so a full refresh
 * rewrites all three texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import uy.com.adinet.adinettv.R;

public final class ImageLabelsBinding extends TitleSubtitleIconBinding {
    public long dirtyFlags;
    public static final SparseIntArray viewIdMap;

    static {
        SparseIntArray ids = new SparseIntArray();
        viewIdMap = ids;
        // Views without an entry here are located by mapBindings through their binding tags.
        viewIdMap.put(R.id.image, 4);
    }

    public final TextView labelView;

    public ImageLabelsBinding(View view, DataBindingComponent bindingComponent) {
        // mapBindings fills a 5-slot array that the private constructor unpacks: 0 is the
        // ConstraintLayout, 1 to 3 are text views and 4 is the image. These slot numbers must
        // match the layout's tags and viewIdMap.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIdMap));
    }

    private ImageLabelsBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots 1 and 2 become the base class's titleView and subtitleView, and slot 4 becomes its
        // iconView.
        super(bindingComponent, view, (ImageView) bindings[4], (TextView) bindings[1], (TextView) bindings[2]);
        // -1 marks every bit until invalidateAll below replaces it with 8.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.labelView = (TextView) bindings[3];
        this.labelView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int i, Object obj) {
        // Maps generated BR ids to setters: 113 is detail, 63 subtitle and 15 title. Any other id
        // returns false, so the caller knows the variable is not part of this layout. A non-String
        // value fails the cast.
        if (113 == i) {
            setDetail((String)obj);
        } else if (63 == i) {
            setSubtitle((String)obj);
        } else if (15 != i) {
            return false;
        } else {
            setTitle((String)obj);
        }
        return true;
    }
    @Override
    public void setDetail(String str) {
        this.detail = str;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // notifyPropertyChanged lets observers of property 113 react, and requestRebind schedules
        // executeBindings rather than running it now.
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(String str) {
        this.subtitle = str;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setTitle(String str) {
        this.title = str;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
    @Override
    public void executeBindings() {
        long j;
        String str;
        String str3;
        String str2;
        synchronized (this) {
            j = this.dirtyFlags;
            // Snapshot and clear under the lock, so a setter that races with this pass sets its
            // bit again and gets another rebind instead of being lost.
            this.dirtyFlags = 0;
        }
        str3 = this.detail;
        str2 = this.subtitle;
        str = this.title;
        // Masks 9, 10 and 12 each pair one setter's bit with 8. After a single setter call j holds
        // only that bit, so exactly one of the three setText calls runs.
        boolean z = (j & 9) != 0;
        boolean z2 = (j & 10) != 0;
        if ((j & 12) != 0) {
            TextViewBindingAdapter.setText(this.labelView, str);
        }
        if (z2) {
            TextViewBindingAdapter.setText(this.titleView, str2);
        }
        if (z) {
            TextViewBindingAdapter.setText(this.subtitleView, str3);
        }
    }
}
