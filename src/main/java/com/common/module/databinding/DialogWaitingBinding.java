/*
 * Binding that exposes no views, adding only a static inflate that builds its layout through
 * DataBindingUtil and returns the result typed as this class.
 */
package com.common.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.question.spring.R;

public abstract class DialogWaitingBinding extends LayoutBinding {
    protected DialogWaitingBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static DialogWaitingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_waiting, parent, attachToParent);
    }
}
