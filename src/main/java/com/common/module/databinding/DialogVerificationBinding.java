/*
 * Binds a dialog's image, text input and confirm button, found by id once; the static inflate
 * creates the layout through DataBindingUtil and returns it as this binding.
 */
package com.common.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.question.spring.R;

public abstract class DialogVerificationBinding extends LayoutBinding {
    public final ImageView verificationImg;
    public final EditText verificationInput;
    public final Button verificationConfirm;

    protected DialogVerificationBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // The image keeps whatever the layout gives it; loading any picture into it is left to the
        // caller.
        verificationImg = root.findViewById(R.id.verification_img);
        verificationInput = root.findViewById(R.id.verification_input);
        verificationConfirm = root.findViewById(R.id.verification_confirm);
    }

    public static DialogVerificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_verification, parent, attachToParent);
    }
}
