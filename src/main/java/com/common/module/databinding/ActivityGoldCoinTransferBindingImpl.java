/*
 * The concrete transfer binding; it adds nothing and passes the component and root up unchanged.
 */
package com.common.module.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityGoldCoinTransferBindingImpl extends ActivityGoldCoinTransferBinding {
    public ActivityGoldCoinTransferBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
