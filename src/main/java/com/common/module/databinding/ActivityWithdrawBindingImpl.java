/*
 * Concrete ActivityWithdrawBinding whose constructor hands the binding component and root view
 * straight to the parent.
 */
package com.common.module.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityWithdrawBindingImpl extends ActivityWithdrawBinding {
    public ActivityWithdrawBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
