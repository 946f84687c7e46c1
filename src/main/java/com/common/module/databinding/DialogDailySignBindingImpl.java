/*
 * Concrete DialogDailySignBinding that forwards the binding component and root view to its parent
 * constructor unchanged.
 */
package com.common.module.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogDailySignBindingImpl extends DialogDailySignBinding {
    public DialogDailySignBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
