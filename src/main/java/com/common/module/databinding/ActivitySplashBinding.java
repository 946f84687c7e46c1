/*
 * Holds the splash screen's single view, the FrameLayout splash_ad_cl, found by id from the root
 * when the binding is constructed.
 */
package com.common.module.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.question.spring.R;

public abstract class ActivitySplashBinding extends LayoutBinding {
    public final FrameLayout splashAdCl;

    protected ActivitySplashBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        splashAdCl = root.findViewById(R.id.splash_ad_cl);
    }
}
