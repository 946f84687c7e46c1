/*
 * Concrete DialogRewardAcceptNewBinding whose constructor passes the binding component and root
 * view on unchanged.
 */
package com.common.module.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogRewardAcceptNewBindingImpl extends DialogRewardAcceptNewBinding {
    public DialogRewardAcceptNewBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
