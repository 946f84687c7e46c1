/*
 * Binds a dialog's close image, wheel view and start button, and adds two click-listener
 * variables. Each setter stores its listener and attaches it to its view at once, and setVariable
 * routes the two variable ids to those setters, so a listener can be set by name or by id.
 */
package com.common.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.common.module.BR;
import com.cretin.www.wheelsruflibrary.view.WheelSurfView;
import com.question.spring.R;

public abstract class DialogLuckyWheelBinding extends LayoutBinding {
    public final ImageView luckyWheelClose;
    public final WheelSurfView luckyWheelSurf;
    public final Button luckyWheelStart;

    protected DialogLuckyWheelBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        luckyWheelClose = root.findViewById(R.id.lucky_wheel_close);
        luckyWheelSurf = root.findViewById(R.id.lucky_wheel_surf);
        luckyWheelStart = root.findViewById(R.id.lucky_wheel_start);
    }

    public static DialogLuckyWheelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_lucky_wheel, parent, attachToParent);
    }

    protected View.OnClickListener mOnCloseClickListener;

    /**
     * The stored field and the view's click handler change together here; passing null clears
     * both, and only the close image receives the clicks, not the whole dialog.
     */
    public void setOnCloseClickListener(View.OnClickListener listener) {
        mOnCloseClickListener = listener;
        luckyWheelClose.setOnClickListener(listener);
    }

    public View.OnClickListener getOnCloseClickListener() {
        return mOnCloseClickListener;
    }

    protected View.OnClickListener mOnLotteryClickListener;

    /**
     * Same pairing as the close listener, on the start button; a later call replaces the earlier
     * listener rather than adding a second one.
     */
    public void setOnLotteryClickListener(View.OnClickListener listener) {
        mOnLotteryClickListener = listener;
        luckyWheelStart.setOnClickListener(listener);
    }

    public View.OnClickListener getOnLotteryClickListener() {
        return mOnLotteryClickListener;
    }

    /**
     * Accepts only the two listener ids, casting the value to View.OnClickListener, so another
     * type throws ClassCastException while null clears the listener; every other id returns false,
     * as in LayoutBinding.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.onCloseClickListener) {
            setOnCloseClickListener((View.OnClickListener) variable);
        } else if (variableId == BR.onLotteryClickListener) {
            setOnLotteryClickListener((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }
}
