/*
 * Binds a dialog's close image, content text and an action button, each found by id at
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

public abstract class DialogUpdateBinding extends LayoutBinding {
    public final ImageView updateClose;
    public final TextView updateContentTxt;
    public final Button updateNow;

    protected DialogUpdateBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        updateClose = root.findViewById(R.id.update_close);
        // This class never writes this text; whatever it shows must be set by the holder of the
        // binding.
        updateContentTxt = root.findViewById(R.id.update_content_txt);
        updateNow = root.findViewById(R.id.update_now);
    }

    public static DialogUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_update, parent, attachToParent);
    }
}
