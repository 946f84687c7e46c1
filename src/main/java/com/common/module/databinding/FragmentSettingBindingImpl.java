/*
 * Concrete FragmentSettingBinding; the constructor forwards the binding component and root view to
 * the parent.
 */
package com.common.module.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentSettingBindingImpl extends FragmentSettingBinding {
    public FragmentSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
