/*
 * Builds the avatar layout's views and wraps them. Both inflate and bind end in bind, which finds
 * the initials text by id and keeps it with the root view.
 */
package app.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import uy.com.adinet.adinettv.R;

/** View binding of avatar_layout: the initials text of AvatarCustomView. */
public final class AvatarLayoutBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final TextView avatarText;

  private AvatarLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView avatarText) {
    this.rootView = rootView;
    this.avatarText = avatarText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the layout's own root the returned view. It is added to
    // the parent afterwards if asked, so bind always gets that root.
    View root = inflater.inflate(R.layout.avatar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarLayoutBinding bind(@NonNull View rootView) {
    TextView avatarText = rootView.findViewById(R.id.avatar_text);
    if (avatarText == null) {
      // A layout without the avatar_text view fails here, naming the missing id's resource, rather
      // than later when the text is used.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.avatar_text));
    }
    return new AvatarLayoutBinding((FrameLayout) rootView, avatarText);
  }
}
