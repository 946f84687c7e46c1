/*
 * Concrete ItemWithdrawAmountBinding; the constructor forwards the binding component and root view
 * unchanged.
 */
package com.common.module.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemWithdrawAmountBindingImpl extends ItemWithdrawAmountBinding {
    public ItemWithdrawAmountBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
