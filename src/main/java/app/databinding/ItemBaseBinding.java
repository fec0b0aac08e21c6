/*
 * Abstract binding base holding a container and an optional included binding, both typed as Object
 * so callers must cast them.
 */
package app.databinding;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ItemBaseBinding extends androidx.databinding.ViewDataBinding {

    public final Object container;
    public Object includedBinding;

    public ItemBaseBinding(Object bindingComponent, android.view.View root,  app.databinding.AppBarBinding container,  ConstraintLayout includedBinding) {
        super(bindingComponent, root, 1);
        this.container = container;
        this.includedBinding = includedBinding;
    }

    /**
     * Reserves no observable slot and leaves includedBinding null.
     */
    public ItemBaseBinding(Object bindingComponent, android.view.View root,
                           ViewGroup container) {
        super(bindingComponent, root, 0);
        this.container = container;
    }
}
