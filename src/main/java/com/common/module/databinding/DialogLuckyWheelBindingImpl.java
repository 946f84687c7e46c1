/*
 * Concrete DialogLuckyWheelBinding; the constructor forwards the binding component and root view
 * to the parent.
 */
package com.common.module.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogLuckyWheelBindingImpl extends DialogLuckyWheelBinding {
    public DialogLuckyWheelBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
