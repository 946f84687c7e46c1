/*
 * Concrete DialogDeleteUserBinding; its constructor passes the binding component and root view on
 * without further setup.
 */
package com.common.module.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogDeleteUserBindingImpl extends DialogDeleteUserBinding {
    public DialogDeleteUserBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
