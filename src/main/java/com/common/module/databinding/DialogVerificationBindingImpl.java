/*
 * Concrete DialogVerificationBinding that hands the binding component and root view to its parent.
 */
package com.common.module.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogVerificationBindingImpl extends DialogVerificationBinding {
    public DialogVerificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
