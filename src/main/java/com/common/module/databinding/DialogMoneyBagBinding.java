/*
 * Binding with no view fields, which only passes its component and root to LayoutBinding.
 */
package com.common.module.databinding;

import android.view.View;

public abstract class DialogMoneyBagBinding extends LayoutBinding {
    protected DialogMoneyBagBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
