/*
 * Binds a dialog with a LinearLayout container, a close image, a title, a receive image and a hint
 * text, all found by id during construction; the static inflate returns the built layout as this
 * binding.
 */
package com.common.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.question.spring.R;

public abstract class DialogInviteFriendsBinding extends LayoutBinding {
    public final LinearLayout inviteRoot;
    public final ImageView dialogClose;
    public final TextView inviteTitle;
    public final ImageView inviteReceive;
    public final TextView saveQrHint;

    protected DialogInviteFriendsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // findViewById also checks the root itself, so this field is either the root view or the
        // first descendant carrying that id.
        inviteRoot = root.findViewById(R.id.invite_root);
        dialogClose = root.findViewById(R.id.dialog_close);
        inviteTitle = root.findViewById(R.id.invite_title);
        inviteReceive = root.findViewById(R.id.invite_receive);
        saveQrHint = root.findViewById(R.id.save_qr_hint);
    }

    public static DialogInviteFriendsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_invite_friends, parent, attachToParent);
    }
}
