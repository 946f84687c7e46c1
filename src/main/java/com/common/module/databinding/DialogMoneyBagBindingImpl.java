/*
 * Concrete DialogMoneyBagBinding whose constructor forwards the binding component and root view
 * unchanged.
 */
package com.common.module.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogMoneyBagBindingImpl extends DialogMoneyBagBinding {
    public DialogMoneyBagBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
