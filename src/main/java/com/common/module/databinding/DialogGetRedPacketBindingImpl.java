/*
 * Concrete DialogGetRedPacketBinding that hands the binding component and root view to its parent
 * constructor.
 */
package com.common.module.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogGetRedPacketBindingImpl extends DialogGetRedPacketBinding {
    public DialogGetRedPacketBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
