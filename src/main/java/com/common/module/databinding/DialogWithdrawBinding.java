/*
 * Binding with no view fields and no inflate helper; it just forwards its component and root.
 */
package com.common.module.databinding;

import android.view.View;

public abstract class DialogWithdrawBinding extends LayoutBinding {
    protected DialogWithdrawBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
