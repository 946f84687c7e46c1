/*
 * Concrete DialogAlipayAccountBinding; the constructor only forwards the binding component and
 * root view to the parent.
 */
package com.common.module.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogAlipayAccountBindingImpl extends DialogAlipayAccountBinding {
    public DialogAlipayAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
