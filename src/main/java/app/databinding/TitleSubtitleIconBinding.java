/*
 * Abstract base holding an icon ImageView, title and subtitle TextViews and three string
 * variables. Which view each string reaches is decided by a subclass's executeBindings, such as
 * ImageLabelsBinding's. It passes 0 local fields up, so no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleIconBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;
    public String detail;

    public String subtitle;

    public String title;

    public TitleSubtitleIconBinding(Object obj, View view, ImageView imageView, TextView textView, TextView textView2) {
        super(obj, view, 0);
        this.iconView = imageView;
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    public abstract void setDetail(String str);

    public abstract void setSubtitle(String str);

    public abstract void setTitle(String str);
}
