/*
 * Concrete DialogPrivacyBinding that forwards the binding component and root view to its parent
 * constructor.
 */
package com.common.module.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogPrivacyBindingImpl extends DialogPrivacyBinding {
    public DialogPrivacyBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
