/*
 * Holds the privacy screen's back icon, title and content text, each found once by id from the
 * root when the binding is constructed.
 */
package com.common.module.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.question.spring.R;

public abstract class ActivityPrivacyBinding extends LayoutBinding {
    public final ImageView privacyBack;
    public final TextView privacyTitle;
    public final TextView privacyContent;

    protected ActivityPrivacyBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        privacyBack = root.findViewById(R.id.privacy_back);
        privacyTitle = root.findViewById(R.id.privacy_title);
        privacyContent = root.findViewById(R.id.privacy_content);
    }
}
