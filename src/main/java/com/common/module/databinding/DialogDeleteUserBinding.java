/*
 * Binds a two-choice dialog, a confirm button and a cancel text, found by id in the constructor;
 * the static inflate creates the layout and returns it typed as this binding.
 */
package com.common.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.question.spring.R;

public abstract class DialogDeleteUserBinding extends LayoutBinding {
    public final Button deleteConfirm;
    public final TextView deleteCancel;

    protected DialogDeleteUserBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        deleteConfirm = root.findViewById(R.id.delete_confirm);
        deleteCancel = root.findViewById(R.id.delete_cancel);
    }

    /**
     * When attachToParent is false, the returned root is not yet in any parent and the caller must
     * add it.
     */
    public static DialogDeleteUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_delete_user, parent, attachToParent);
    }
}
