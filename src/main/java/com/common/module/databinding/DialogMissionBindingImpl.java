/*
 * Adds no behaviour of its own: the binding component and root view go straight to
 * DialogMissionBinding's constructor.
 */
package com.common.module.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogMissionBindingImpl extends DialogMissionBinding {
    public DialogMissionBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
