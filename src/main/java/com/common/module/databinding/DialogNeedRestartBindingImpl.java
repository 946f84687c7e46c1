/*
 * Concrete DialogNeedRestartBinding; its constructor hands the binding component and root view to
 * the parent.
 */
package com.common.module.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogNeedRestartBindingImpl extends DialogNeedRestartBinding {
    public DialogNeedRestartBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
