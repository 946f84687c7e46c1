/*
 * Binds one list row with a single amount text found by id; WithDrawAdapter calls the static
 * inflate with attachToParent false so the RecyclerView adds the row itself.
 */
package com.common.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.question.spring.R;

public abstract class ItemWithdrawAmountBinding extends LayoutBinding {
    public final TextView withdrawAmount;

    protected ItemWithdrawAmountBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        withdrawAmount = root.findViewById(R.id.withdraw_amount);
    }

    public static ItemWithdrawAmountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_withdraw_amount, parent, attachToParent);
    }
}
