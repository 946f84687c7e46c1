/*
 * Binds a dialog whose only tracked view is a confirm button, found by id in the constructor, with
 * a static inflate that creates the layout and returns this binding.
 */
package com.common.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;

import com.question.spring.R;

public abstract class DialogNeedRestartBinding extends LayoutBinding {
    public final Button restartConfirm;

    protected DialogNeedRestartBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // If the layout lacks this id, restartConfirm stays null for callers.
        restartConfirm = root.findViewById(R.id.restart_confirm);
    }

    public static DialogNeedRestartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_need_restart, parent, attachToParent);
    }
}
