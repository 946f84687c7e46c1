/*
 * Binds a dialog's close image and a LinearLayout container, found by id at construction; the
 * static inflate builds the layout and returns it as this binding.
 */
package com.common.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.question.spring.R;

public abstract class DialogMissionBinding extends LayoutBinding {
    public final ImageView dialogClose;
    public final LinearLayout missionList;

    protected DialogMissionBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        dialogClose = root.findViewById(R.id.dialog_close);
        // This class adds no children to the container; any rows in it are placed by outside code.
        missionList = root.findViewById(R.id.mission_list);
    }

    public static DialogMissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_mission, parent, attachToParent);
    }
}
