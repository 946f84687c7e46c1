package com.common.module.databinding;

import android.view.View;

public abstract class DialogDeleteUserBinding extends LayoutBinding {
    protected DialogDeleteUserBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
