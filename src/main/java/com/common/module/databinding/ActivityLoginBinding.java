/*
 * Holds the login screen's views: phone, password and image-code inputs, two invite-code inputs,
 * the agreement toggle and texts, and the views for switching login method. Each is found once by
 * id from the root when the binding is constructed.
 */
package com.common.module.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.question.spring.R;

public abstract class ActivityLoginBinding extends LayoutBinding {
    public final LinearLayout noAccountLayout;
    public final TextView loginToRegister;
    public final ImageView loginAgreeProtocolIcon;
    public final TextView loginPrivacy;
    public final TextView agreeText;
    public final ImageView getVerificationImg;
    public final EditText normalInviteCode;
    public final EditText wechatInviteCodeInput;
    public final ImageView loginTypeLogo;
    public final TextView loginTypeName;
    public final TextView anotherLoginLayout;
    public final LinearLayout wechatLoginLayout;
    public final ImageView loginPwdShowIcon;
    public final EditText loginPasswordInput;
    public final Button loginBtn;
    public final EditText loginPhoneInput;
    public final EditText verificationImageInput;
    public final TextView loginAgreement;

    /**
     * All lookups happen here, before the binding is returned. An id missing from the inflated
     * layout leaves that field null rather than failing now.
     */
    protected ActivityLoginBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        noAccountLayout = root.findViewById(R.id.no_account_layout);
        loginToRegister = root.findViewById(R.id.login_to_register);
        loginAgreeProtocolIcon = root.findViewById(R.id.login_agree_protocol_icon);
        loginPrivacy = root.findViewById(R.id.login_privacy);
        agreeText = root.findViewById(R.id.agree_text);
        // The image view here is get_verification_img, while the register screen looks up
        // get_verification_image, so the two layouts use different ids for it.
        getVerificationImg = root.findViewById(R.id.get_verification_img);
        normalInviteCode = root.findViewById(R.id.normal_invite_code);
        wechatInviteCodeInput = root.findViewById(R.id.wechat_invite_code_input);
        loginTypeLogo = root.findViewById(R.id.login_type_logo);
        loginTypeName = root.findViewById(R.id.login_type_name);
        anotherLoginLayout = root.findViewById(R.id.another_login_layout);
        wechatLoginLayout = root.findViewById(R.id.wechat_login_layout);
        loginPwdShowIcon = root.findViewById(R.id.login_pwd_show_icon);
        loginPasswordInput = root.findViewById(R.id.login_password_input);
        loginBtn = root.findViewById(R.id.login_btn);
        loginPhoneInput = root.findViewById(R.id.login_phone_input);
        // ActivityRegisterBinding also looks up verification_image_input. Lookups are confined to
        // this root, so the shared id does not mix the two screens' views.
        verificationImageInput = root.findViewById(R.id.verification_image_input);
        loginAgreement = root.findViewById(R.id.login_agreement);
    }
}
