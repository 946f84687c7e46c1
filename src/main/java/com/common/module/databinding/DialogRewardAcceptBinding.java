/*
 * Binding that holds no views and adds nothing beyond passing its component and root upward.
 */
package com.common.module.databinding;

import android.view.View;

public abstract class DialogRewardAcceptBinding extends LayoutBinding {
    protected DialogRewardAcceptBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
