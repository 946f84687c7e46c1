package com.common.module.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Shared part of the hand-written bindings (no data binding compiler runs here). The layouts
 * observe no fields, and variables are applied to the views by their setters at once, so no
 * binding is ever left pending.
 */
public abstract class LayoutBinding extends ViewDataBinding {
    protected LayoutBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
