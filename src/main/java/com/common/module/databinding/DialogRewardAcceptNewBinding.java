/*
 * Binds a dialog's centre FrameLayout and receive button, found by id once; the static inflate
 * creates the layout and returns it typed as this binding.
 */
package com.common.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.question.spring.R;

public abstract class DialogRewardAcceptNewBinding extends LayoutBinding {
    public final FrameLayout rewardAcceptCenter;
    public final Button rewardAcceptReceive;

    protected DialogRewardAcceptNewBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // The field is typed FrameLayout, so a view with this id of another type makes the
        // assignment throw ClassCastException.
        rewardAcceptCenter = root.findViewById(R.id.reward_accept_center);
        rewardAcceptReceive = root.findViewById(R.id.reward_accept_receive);
    }

    public static DialogRewardAcceptNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_reward_accept_new, parent, attachToParent);
    }
}
