/*
 * Holds the detail screen's root views: included bindings for the header, bottom bar, content and
 * empty state, a proxy for the error layout stub, and the scroll view. It also holds loading,
 * empty, error and trailer flags, whose abstract setters a concrete binding implements.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class DetailScreenBinding extends ViewDataBinding {
  
  @NonNull public final AppBarBinding header;
  
  /**
   * A ViewStubProxy wraps a ViewStub, so the error layout and its binding exist only after the
   * stub is inflated.
   */
  @NonNull public final ViewStubProxy errorStub;
  
  @NonNull public final DetailsContentLayoutBinding bottomBar;
  
  @NonNull public final ContentRecyclerBinding content;
  
  @NonNull public final NestedScrollView scrollView;
  
  @NonNull public final TrailerLayoutBinding emptyState;
  
  public boolean loading;
  
  public boolean empty;
  
  public boolean error;

  /** Whether the content has a trailer, whose image then shows above the details. */
  public boolean hasTrailer;
  
  public DetailScreenBinding(Object _bindingComponent, View _root,
      AppBarBinding header, ViewStubProxy errorStub, DetailsContentLayoutBinding bottomBar,
      ContentRecyclerBinding content, NestedScrollView scrollView, TrailerLayoutBinding emptyState) {
    // Passes 4 as the number of local observable fields this binding tracks.
    super(_bindingComponent, _root, 4);
    this.header = header;
    this.errorStub = errorStub;
    this.bottomBar = bottomBar;
    this.content = content;
    this.scrollView = scrollView;
    this.emptyState = emptyState;
  }
  
  /**
   * Each flag has an abstract setter; this class only declares the state.
   */
  public abstract void setLoading(boolean loading);
  
  public abstract void setEmpty(boolean empty);
  
  public abstract void setError(boolean error);

  public abstract void setHasTrailer(boolean hasTrailer);
}
