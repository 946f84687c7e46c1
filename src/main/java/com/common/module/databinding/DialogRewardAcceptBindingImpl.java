/*
 * Concrete DialogRewardAcceptBinding; the constructor only forwards the binding component and root
 * view.
 */
package com.common.module.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogRewardAcceptBindingImpl extends DialogRewardAcceptBinding {
    public DialogRewardAcceptBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
