/*
 * Binds a screen with a back image, a refresh text and a RecyclerView, each found by id once at
 * construction; the static inflate builds the layout and returns it typed as this binding.
 */
package com.common.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.question.spring.R;

public abstract class FragmentWithdrawRecordsBinding extends LayoutBinding {
    public final ImageView recordsBack;
    public final TextView recordsRefresh;
    public final RecyclerView recordsList;

    protected FragmentWithdrawRecordsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        recordsBack = root.findViewById(R.id.records_back);
        recordsRefresh = root.findViewById(R.id.records_refresh);
        // This class sets no adapter on the list; rows appear only once a caller assigns one.
        recordsList = root.findViewById(R.id.records_list);
    }

    public static FragmentWithdrawRecordsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_withdraw_records, parent, attachToParent);
    }
}
