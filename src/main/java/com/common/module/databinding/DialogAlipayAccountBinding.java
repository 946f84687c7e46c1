/*
 * Binds a dialog made of two text inputs and a confirm button, resolving each view by id once in
 * the constructor so callers read the entered text through the fields.
 */
package com.common.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.question.spring.R;

public abstract class DialogAlipayAccountBinding extends LayoutBinding {
    public final EditText nameInput;
    public final EditText accountInput;
    public final Button userinfoConfirm;

    protected DialogAlipayAccountBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        nameInput = root.findViewById(R.id.name_input);
        accountInput = root.findViewById(R.id.account_input);
        userinfoConfirm = root.findViewById(R.id.userinfo_confirm);
    }

    /**
     * Inflates the dialog layout through DataBindingUtil, adding it to parent only when
     * attachToParent is true, and returns the result typed as this binding.
     */
    public static DialogAlipayAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_alipay_account, parent, attachToParent);
    }
}
