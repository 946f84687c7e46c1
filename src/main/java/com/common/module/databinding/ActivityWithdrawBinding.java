/*
 * Gives a screen typed access to seven views, each found once by id when the binding is built;
 * with no static inflate, a subclass is constructed on an already inflated root.
 */
package com.common.module.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.question.spring.R;

public abstract class ActivityWithdrawBinding extends LayoutBinding {
    public final ImageView back;
    public final TextView withdrawRecords;
    public final ImageView moneyIcon;
    public final TextView userAvailableMoney;
    public final TabLayout withdrawType;
    public final RecyclerView withdrawRv;
    public final Button submit;

    protected ActivityWithdrawBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // findViewById returns null for an id absent from this root's tree, and because the field
        // is final that null stays for the binding's lifetime.
        back = root.findViewById(R.id.back);
        withdrawRecords = root.findViewById(R.id.withdraw_records);
        moneyIcon = root.findViewById(R.id.money_icon);
        userAvailableMoney = root.findViewById(R.id.user_available_money);
        withdrawType = root.findViewById(R.id.withdraw_type);
        withdrawRv = root.findViewById(R.id.withdraw_rv);
        submit = root.findViewById(R.id.submit);
    }
}
