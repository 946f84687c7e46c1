/*
 * Concrete DialogInviteFriendsBinding; its constructor forwards the binding component and root
 * view unchanged.
 */
package com.common.module.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogInviteFriendsBindingImpl extends DialogInviteFriendsBinding {
    public DialogInviteFriendsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
