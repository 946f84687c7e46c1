package com.common.module.databinding;

import android.view.View;

public abstract class DialogMissionBinding extends LayoutBinding {
    protected DialogMissionBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
