/*
 * Concrete ItemWithdrawRecordBinding; its constructor hands the binding component and root view to
 * the parent.
 */
package com.common.module.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemWithdrawRecordBindingImpl extends ItemWithdrawRecordBinding {
    public ItemWithdrawRecordBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
