/*
 * Binds a dialog with two text views, an agree button and a disagree text, each resolved by id
 * once at construction. The static inflate creates the layout through DataBindingUtil, attaching
 * it to parent only when asked.
 */
package com.common.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.question.spring.R;

public abstract class DialogPrivacyBinding extends LayoutBinding {
    public final TextView privacyAgreement;
    public final TextView privacyPolicy;
    public final Button privacyAgree;
    public final TextView privacyDisagree;

    protected DialogPrivacyBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // Both fields are plain text views; any link or click handling on them is set up outside
        // this class.
        privacyAgreement = root.findViewById(R.id.privacy_agreement);
        privacyPolicy = root.findViewById(R.id.privacy_policy);
        privacyAgree = root.findViewById(R.id.privacy_agree);
        privacyDisagree = root.findViewById(R.id.privacy_disagree);
    }

    public static DialogPrivacyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_privacy, parent, attachToParent);
    }
}
