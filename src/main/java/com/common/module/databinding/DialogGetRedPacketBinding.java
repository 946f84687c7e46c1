/*
 * Binds a dialog holding a close image, a countdown text, a receive button and a back text, each
 * resolved once by id when the binding is built. The static inflate creates the layout through
 * DataBindingUtil and returns it as this type.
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

public abstract class DialogGetRedPacketBinding extends LayoutBinding {
    public final ImageView getRedPacketClose;
    public final TextView countdownText;
    public final Button getRedPacketReceive;
    public final TextView getRedPacketBack;

    protected DialogGetRedPacketBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        getRedPacketClose = root.findViewById(R.id.get_red_packet_close);
        // Only the view is held here; this class never writes countdown text into it, so the
        // caller has to.
        countdownText = root.findViewById(R.id.countdown_text);
        getRedPacketReceive = root.findViewById(R.id.get_red_packet_receive);
        getRedPacketBack = root.findViewById(R.id.get_red_packet_back);
    }

    public static DialogGetRedPacketBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_get_red_packet, parent, attachToParent);
    }
}
