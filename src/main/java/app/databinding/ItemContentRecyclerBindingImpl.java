/*
 * Binds a content card's texts and visibilities from five variables: content, title, subtitle,
 * description and a nullable favorite flag. Each setter stores its value, marks one dirty bit,
 * notifies its property id and requests a rebind. executeBindings snapshots and clears the bits
 * and works out each view's visibility in stages. It then writes only the views whose inputs
 * changed. The favorite flag decides whether the title text or the description text may show, and
 * a null or empty string hides its view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.catalog.ContentViewUtils;
import uy.com.adinet.adinettv.R;
import uy.com.tordevel.cds.models.CdsContent;

public final class ItemContentRecyclerBindingImpl extends ItemContentRecyclerBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardImage, 5);
        sViewsWithIds.put(R.id.mainImage, 6);
        sViewsWithIds.put(R.id.info_container, 7);
    }

    /**
     * Bits: 0x1 content, 0x2 description, 0x4 title, 0x10 subtitle, 0x20 favorite, 0x40 full
     * rebind; higher bits are set only inside executeBindings. The value starts at zero, and the
     * constructor does not call invalidateAll.
     */
    public long mDirtyFlags;

    public ItemContentRecyclerBindingImpl(Object bindingComponent, View root, ImageView image, TextView subtitle
            , TextView title, TextView duration, TextView rating) {
        super(bindingComponent, root, image, subtitle, title, duration, rating);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Each cast throws ClassCastException on a wrong type; an unmatched id returns false
        // without marking anything dirty.
        if (11 == variableId) {
            setContent((CdsContent) variable);
        }
        else if (121 == variableId) {
            setDescription((String) variable);
        }
        else if (64 == variableId) {
            setTitle((String) variable);
        }
        else if (113 == variableId) {
            // accepted but not bound in this layout
            String ignoredValue = (String) variable;
        }
        else if (62 == variableId) {
            setSubtitle((String) variable);
        }
        else if (41 == variableId) {
            setFavorite((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields are registered, so no field change event marks bits here.
        return false;
    }

    @Override
    public final void setContent(CdsContent Content) {
        this.content = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public final void setFavorite(Boolean Favorite) {
        this.favorite = Favorite;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public final void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public final void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public final void setDescription(String Description) {
        this.description = Description;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setter called during this pass
            // marks bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CdsContent content = this.content;
        String description = this.description;
        String title = this.title;
        String subtitle = this.subtitle;
        Boolean favorite = this.favorite;
        int ratingVisibility = View.VISIBLE;

        boolean subtitleNotNull;
        // This step runs when the subtitle or a full rebind is dirty; 0x400 marks a non-null
        // subtitle so that its emptiness is tested further down.
        if ((dirtyFlags & 0x50L) != 0) {
            subtitleNotNull = subtitle != null;
            if (subtitleNotNull) {
                dirtyFlags |= 0x400L;
            } else {
                dirtyFlags |= 0x200L;
            }
        } else {
            subtitleNotNull = false;
        }

        boolean favoriteValue;
        boolean notFavorite;
        if ((dirtyFlags & 0x66L) != 0) {
            // safeUnbox maps a null favorite to false, so a card with no favorite value counts as
            // not favorite and may show its description.
            favoriteValue = ViewDataBinding.safeUnbox(favorite);
            if ((dirtyFlags & 0x64L) != 0) {
                if (favoriteValue) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                notFavorite = !favoriteValue;
                if (notFavorite) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            } else {
                notFavorite = false;
            }
        } else {
            favoriteValue = false;
            notFavorite = false;
        }

        // showDescription needs the not-favorite bit 0x1000 and a non-null description; showTitle
        // needs the favorite bit 0x100 and a non-null title.
        boolean showDescription = (dirtyFlags & 0x1000L) != 0 && description != null;
        boolean showTitle = (dirtyFlags & 0x100L) != 0 && title != null;
        boolean subtitleNotEmpty;
        if ((dirtyFlags & 0x400L) != 0) {
            subtitleNotEmpty = !(subtitle != null ? subtitle.isEmpty() : false);
        } else {
            subtitleNotEmpty = false;
        }

        // the title is only shown for favorites
        if ((dirtyFlags & 0x64L) != 0) {
            if (!favoriteValue) {
                showTitle = false;
            }
            if (showTitle) {
                dirtyFlags |= 0x4000L;
            } else {
                dirtyFlags |= 0x2000L;
            }
        } else {
            showTitle = false;
        }

        int subtitleVisibility;
        if ((dirtyFlags & 0x50L) != 0) {
            if (!subtitleNotNull) {
                subtitleNotEmpty = false;
            }
            // Example: subtitle "" is non-null, so 0x400 was set, but isEmpty makes
            // subtitleNotEmpty false and the view GONE; a null subtitle skips 0x400 and is also
            // GONE.
            dirtyFlags |= subtitleNotEmpty ? 0x400000L : 0x200000L;
            subtitleVisibility = subtitleNotEmpty ? View.VISIBLE : View.GONE;
        } else {
            subtitleVisibility = View.VISIBLE;
        }

        // the description is only shown for non-favorites
        if ((dirtyFlags & 0x62L) != 0) {
            if (!notFavorite) {
                showDescription = false;
            }
            if (showDescription) {
                dirtyFlags |= 0x100000L;
            } else {
                dirtyFlags |= 0x80000L;
            }
        } else {
            showDescription = false;
        }

        boolean descriptionNotEmpty;
        if ((dirtyFlags & 0x100000L) != 0) {
            descriptionNotEmpty = !(description != null ? description.isEmpty() : false);
        } else {
            descriptionNotEmpty = false;
        }
        boolean titleNotEmpty;
        if ((dirtyFlags & 0x4000L) != 0) {
            titleNotEmpty = !(title != null ? title.isEmpty() : false);
        } else {
            titleNotEmpty = false;
        }

        int titleVisibility;
        if ((dirtyFlags & 0x64L) != 0) {
            if (!showTitle) {
                titleNotEmpty = false;
            }
            // The title shows only when favorite is true and the title is non-null and non-empty;
            // for example, favorite true with a null title stays GONE.
            dirtyFlags |= titleNotEmpty ? 0x40000L : 0x20000L;
            titleVisibility = titleNotEmpty ? View.VISIBLE : View.GONE;
        } else {
            titleVisibility = View.VISIBLE;
        }

        // Example: a null favorite with description "Drama" gives notFavorite true,
        // showDescription true, descriptionNotEmpty true and VISIBLE; favorite true or description
        // "" gives GONE.
        if ((dirtyFlags & 0x62L) != 0) {
            if (!showDescription) {
                descriptionNotEmpty = false;
            }
            dirtyFlags |= descriptionNotEmpty ? 0x10000L : 0x8000L;
            if (!descriptionNotEmpty) {
                ratingVisibility = View.GONE;
            }
        }

        // titleView receives the subtitle string and subtitleView the title string, and the
        // visibilities worked out above follow the same pairing.
        if ((dirtyFlags & 0x50L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, subtitle);
            this.titleView.setVisibility(subtitleVisibility);
        }
        // The text is rewritten only when the title or full bit is dirty, while its visibility
        // (0x64) also updates on a favorite change, so toggling favorite keeps the old text and
        // only shows or hides it.
        if ((dirtyFlags & 0x44L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, title);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.subtitleView.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // durationView gets the subscription badge that ContentViewUtils derives from content,
            // only on a content change or a full rebind.
            ContentViewUtils.bindSubscriptionBadge(this.durationView, content);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            TextViewBindingAdapter.setText(this.ratingView, description);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.ratingView.setVisibility(ratingVisibility);
        }
    }
}
