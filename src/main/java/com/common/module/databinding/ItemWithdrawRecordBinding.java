/*
 * Binds one record row's four text views and pushes a Record into them. setRecord stores the
 * record and writes every text at once, and setVariable routes only the record id there, so the
 * views match the last record given by either path.
 */
package com.common.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.common.module.BR;
import com.common.module.logic.bean.Record;
import com.question.spring.R;

public abstract class ItemWithdrawRecordBinding extends LayoutBinding {
    public final TextView recordTitle;
    public final TextView recordTime;
    public final TextView recordAmount;
    public final TextView recordStatus;

    protected ItemWithdrawRecordBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        recordTitle = root.findViewById(R.id.record_title);
        recordTime = root.findViewById(R.id.record_time);
        recordAmount = root.findViewById(R.id.record_amount);
        recordStatus = root.findViewById(R.id.record_status);
    }

    public static ItemWithdrawRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_withdraw_record, parent, attachToParent);
    }

    protected Record mRecord;

    /**
     * A null record clears all four texts; otherwise the amount is prefixed with ¥, so an amount
     * of 25 shows as ¥25.
     */
    public void setRecord(Record record) {
        mRecord = record;
        recordTitle.setText(record == null ? null : record.getCoinName());
        recordTime.setText(record == null ? null : record.getCreatedAt());
        recordAmount.setText(record == null ? null : "¥" + record.getCnyAmount());
        recordStatus.setText(record == null ? null : record.getStatusText());
    }

    public Record getRecord() {
        return mRecord;
    }

    /**
     * Any id other than BR.record returns false without touching the views; a value of another
     * type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.record) {
            return false;
        }
        setRecord((Record) variable);
        return true;
    }
}
