/*
 * Concrete DialogWaitingBinding; its constructor passes the binding component and root view on
 * unchanged.
 */
package com.common.module.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogWaitingBindingImpl extends DialogWaitingBinding {
    public DialogWaitingBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
