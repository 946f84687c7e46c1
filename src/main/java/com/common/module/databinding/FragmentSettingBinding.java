package com.common.module.databinding;

import android.view.View;

public abstract class FragmentSettingBinding extends LayoutBinding {
    protected FragmentSettingBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
