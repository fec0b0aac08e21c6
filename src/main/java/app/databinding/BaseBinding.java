/*
 * Declares an abstract ViewDataBinding subclass that adds nothing: its constructor passes the
 * binding component, root view and local field count straight to the superclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {

    public BaseBinding(@Nullable Object bindingComponent, @NonNull View root,
                      int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
