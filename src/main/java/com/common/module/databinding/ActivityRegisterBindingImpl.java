/*
 * The concrete register binding; it adds nothing and passes the component and root up unchanged.
 */
package com.common.module.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding {
    public ActivityRegisterBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
