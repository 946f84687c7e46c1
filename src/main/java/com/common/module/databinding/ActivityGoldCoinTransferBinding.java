package com.common.module.databinding;

import android.view.View;

public abstract class ActivityGoldCoinTransferBinding extends LayoutBinding {
    protected ActivityGoldCoinTransferBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
