/*
 * Declares what a content detail screen binds: an advance video block, an app bar, a details
 * layout and a ViewStubProxy for a mini controller. It also holds two bindable flags,
 * advanceVisible and loading, whose setters a subclass implements. The 3 passed to the superclass
 * reserves three local field ids, which ActivityComingSoonEventDetailsBinding uses to observe its
 * three included bindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class ContentBaseBinding extends ViewDataBinding {
    @NonNull
    public final AdvanceVideoBinding advanceVideo;

    @NonNull
    public final AppBarBinding appBarToolbar;

    @NonNull
    public final ViewStubProxy miniController;

    @NonNull
    public final DetailsEventLayoutBinding detailsEvent;

    @Bindable
    public boolean advanceVisible;

    @Bindable
    public boolean loading;

    public ContentBaseBinding(Object obj, View view, AdvanceVideoBinding advanceVideoBinding, AppBarBinding appBarBinding, ViewStubProxy viewStubProxy, DetailsEventLayoutBinding channelDetailBinding) {
        super(obj, view, 3);
        this.advanceVideo = advanceVideoBinding;
        this.appBarToolbar = appBarBinding;
        this.miniController = viewStubProxy;
        this.detailsEvent = channelDetailBinding;
    }

    public abstract void setAdvanceVisible(boolean z);

    public abstract void setLoading(boolean z);
}
