/*
 * Binds a screen's back image, a text row and a button, each found by id once; the static inflate
 * creates the layout and returns it as this binding.
 */
package com.common.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.question.spring.R;

public abstract class FragmentSettingBinding extends LayoutBinding {
    public final ImageView settingBack;
    public final TextView settingProfile;
    public final Button settingDeleteUser;

    protected FragmentSettingBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        settingBack = root.findViewById(R.id.setting_back);
        settingProfile = root.findViewById(R.id.setting_profile);
        // The three fields only hold references; click handlers for them are attached outside this
        // class.
        settingDeleteUser = root.findViewById(R.id.setting_delete_user);
    }

    public static FragmentSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_setting, parent, attachToParent);
    }
}
