/*
 * Holds the transfer screen's views: a balance label, code and amount inputs, two buttons and an
 * info label. Each is found once by id from the root in the constructor.
 */
package com.common.module.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.question.spring.R;

public abstract class ActivityGoldCoinTransferBinding extends LayoutBinding {
    public final ImageView back;
    public final TextView transferBalance;
    public final EditText transferCode;
    public final EditText transferAmount;
    public final Button transferPerform;
    public final TextView transferInfo;
    public final Button transferSubmit;

    /**
     * findViewById searches only within root and returns null for an id it lacks, so a field is
     * null if the inflated layout has no such view.
     */
    protected ActivityGoldCoinTransferBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        back = root.findViewById(R.id.back);
        transferBalance = root.findViewById(R.id.transfer_balance);
        transferCode = root.findViewById(R.id.transfer_code);
        transferAmount = root.findViewById(R.id.transfer_amount);
        transferPerform = root.findViewById(R.id.transfer_perform);
        transferInfo = root.findViewById(R.id.transfer_info);
        transferSubmit = root.findViewById(R.id.transfer_submit);
    }
}
