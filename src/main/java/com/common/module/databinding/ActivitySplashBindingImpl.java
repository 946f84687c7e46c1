/*
 * The concrete splash binding; it adds nothing and passes the component and root up unchanged.
 */
package com.common.module.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {
    public ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
