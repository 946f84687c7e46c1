/*
 * Holds the register screen's views: phone, image-code, verification-code, password and
 * invite-code inputs, and the views that fetch the image and the code. It also holds the password
 * visibility icon, the submit view, and the agreement toggle and texts, each found once by id from
 * the root.
 */
package com.common.module.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.question.spring.R;

public abstract class ActivityRegisterBinding extends LayoutBinding {
    public final EditText registerPhoneInput;
    public final EditText verificationImageInput;
    public final ImageView getVerificationImage;
    public final EditText verificationCodeInput;
    public final TextView getVerificationCodeText;
    public final EditText registerPasswordInput;
    public final ImageView registerPwdShowIcon;
    public final EditText inviteCodeInput;
    /**
     * registerButtonLayout is a TextView despite its name, so only TextView methods are available
     * on it without a cast.
     */
    public final TextView registerButtonLayout;
    public final ImageView registerAgreeProtocolIcon;
    public final TextView registerAgreementText;
    public final TextView registerPrivacyText;

    /**
     * Lookups run only in this constructor; an id absent from the inflated layout leaves its field
     * null.
     */
    protected ActivityRegisterBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        registerPhoneInput = root.findViewById(R.id.register_phone_input);
        // This screen shares the id verification_image_input with the login binding; each lookup
        // stays within its own root.
        verificationImageInput = root.findViewById(R.id.verification_image_input);
        getVerificationImage = root.findViewById(R.id.get_verification_image);
        verificationCodeInput = root.findViewById(R.id.verification_code_input);
        getVerificationCodeText = root.findViewById(R.id.get_verification_code_text);
        registerPasswordInput = root.findViewById(R.id.register_password_input);
        registerPwdShowIcon = root.findViewById(R.id.register_pwd_show_icon);
        inviteCodeInput = root.findViewById(R.id.invite_code_input);
        registerButtonLayout = root.findViewById(R.id.register_button_layout);
        registerAgreeProtocolIcon = root.findViewById(R.id.register_agree_protocol_icon);
        registerAgreementText = root.findViewById(R.id.register_agreement_text);
        registerPrivacyText = root.findViewById(R.id.register_privacy_text);
    }
}
