package com.sylatro.databinding;

import android.view.View;

/** A layout the mapper knows that no screen of this build inflates through a binding. */
public abstract class ItemMenuValueListBinding extends ViewOnlyBinding {
    protected ItemMenuValueListBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
