/*
 * Binds a dialog with a close image, a receive button and a text view, each found by id once at
 * construction; the static inflate builds the layout and returns it as this binding.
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

public abstract class DialogDailySignBinding extends LayoutBinding {
    public final ImageView dialogClose;
    public final Button dailySignReceive;
    public final TextView notReceive;

    protected DialogDailySignBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // Like the other lookups, a null result here means the id is absent from the inflated
        // layout.
        dialogClose = root.findViewById(R.id.dialog_close);
        dailySignReceive = root.findViewById(R.id.daily_sign_receive);
        notReceive = root.findViewById(R.id.not_receive);
    }

    public static DialogDailySignBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_daily_sign, parent, attachToParent);
    }
}
