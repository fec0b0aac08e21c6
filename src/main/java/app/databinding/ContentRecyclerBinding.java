/*
 * Abstract binding for a titled RecyclerView section. It holds the layout, the list and an
 * included section-header binding, plus enabled, title and selected values.
 * SectionHeaderListBinding fills these values and turns them into list visibility and header
 * state.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContentRecyclerBinding extends ViewDataBinding {

    public abstract void setEnabled(Boolean enabled);

    public Boolean enabled;

    public final ConstraintLayout constraintLayout;

    public final RecyclerView recyclerView;

    public final SectionHeaderBinding sectionBinding;

    public abstract void setTitle(String title);

    public String title;

    /**
     * Has no abstract setter; SectionHeaderListBinding.setVariable writes it directly under
     * variable id 85.
     */
    public Boolean selected;

    public ContentRecyclerBinding(Object bindingComponent, View root, ConstraintLayout constraintLayout,
            RecyclerView recyclerView, SectionHeaderBinding sectionBinding) {
        // One observed local field, used for the included header, which
        // SectionHeaderListBinding.onFieldChange handles as local field 0.
        super(bindingComponent, root, 1);
        this.constraintLayout = constraintLayout;

        this.recyclerView = recyclerView;

        this.sectionBinding = sectionBinding;
    }
}
