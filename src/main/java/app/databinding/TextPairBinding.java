/*
 * Concrete action binding whose views come in through the constructor rather than mapBindings. It
 * is driven by four variables: the strings set by setTitle and setValue, a visibility Boolean and
 * a subtitle. Setters OR in dirty bits 1, 2, 4 and 8 and request a rebind, and invalidateAll sets
 * 16, which every mask in executeBindings includes. Nothing is dirty after construction, so the
 * first pass happens only after a setter call or invalidateAll.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TextPairBinding extends ActionBinding {
    public long dirtyFlags;
    public TextPairBinding(Object obj, View view, Button button, TextView textView, TextView textView2) {
        super(obj, view, button, textView, textView2);
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16;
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
        // BR ids: 2 is setTitle, 113 setValue, 44 setVisible and 15 setSubtitle. All except
        // setVisible expect Strings, and unknown ids return false.
        if (2 == i) {
            setTitle((String)obj);
        } else if (113 == i) {
            setValue((String)obj);
        } else if (44 == i) {
            setVisible((Boolean)obj);
        } else if (15 != i) {
            return false;
        } else {
            setSubtitle((String)obj);
        }
        return true;
    }
    @Override
    public void setTitle(String str) {
        this.value = str;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setValue(String str) {
        this.title = str;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    @Override
    public void setVisible(Boolean bool) {
        // A null Boolean is allowed here, because executeBindings unboxes it to false.
        this.visible = bool;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(String str) {
        this.subtitle = str;
        synchronized (this) {
            this.dirtyFlags |= 8;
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
        Boolean booleanValue;
        int i;
        long j;
        String str2;
        synchronized (this) {
            j = this.dirtyFlags;
            // Snapshot and clear under the lock, so a setter that races with this pass sets its
            // bit again and triggers another rebind.
            this.dirtyFlags = 0;
        }
        // The value field (bit 1) goes to button, the title field (bit 2) to valueView, and
        // subtitle (bit 8) to label.
        str2 = this.value;
        String str3 = this.title;
        booleanValue = this.visible;
        String str4 = this.subtitle;
        // Mask 20 is visible or invalidateAll. For example, visible=null unboxes to false and
        // gives i = 8 (View.GONE), while true gives 0 (View.VISIBLE).
        if ((j & 20) != 0) {
            boolean safeUnbox = ViewDataBinding.safeUnbox(booleanValue);
            if ((j & 20) != 0) {
                j = safeUnbox ? j | 64 : j | 32;
            }
            i = safeUnbox ? 0 : 8;
        } else {
            i = 0;
        }
        boolean z = (j & 24) != 0;
        if ((j & 17) != 0) {
            TextViewBindingAdapter.setText(this.button, str2);
        }
        if (z) {
            TextViewBindingAdapter.setText(this.label, str4);
        }
        if ((j & 20) != 0) {
            // label and valueView always receive the same visibility value, and the button's
            // visibility is left untouched.
            this.label.setVisibility(i);
            this.valueView.setVisibility(i);
        }
        if ((j & 18) != 0) {
            TextViewBindingAdapter.setText(this.valueView, str3);
        }
    }
}
