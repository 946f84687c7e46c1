/*
 * Concrete form of ActivityTeamBinding that forwards the binding component and root view unchanged
 * to its constructor.
 */
package com.common.module.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityTeamBindingImpl extends ActivityTeamBinding {
    public ActivityTeamBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
