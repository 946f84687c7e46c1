/*
 * Styles a dialog's window to cover the whole screen. It slides in from the bottom, dims what lies
 * behind it and has a transparent background. This is done in onViewCreated, once the dialog and
 * its window exist.
 */
package com.common.module.ui.base

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.question.spring.R
import app.utils.ScreenUtils

/**
 * 一个全屏的dialog
 */
open class FullScreenDialogFragment : BaseDialogFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog is expected to exist because the fragment is shown as a dialog; if it has no
        // window, styling is skipped.
        val window = dialog!!.window ?: return
        // 从下面动态弹出样式
        window.attributes.windowAnimations = R.style.Animation_Bottom_Rising
        // Pixel sizes from ScreenUtils are written straight into the window's current attributes.
        window.attributes.width = ScreenUtils.getScreenWidth(requireContext())
        window.attributes.height = ScreenUtils.getScreenHeight(requireContext())
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setBackgroundDrawableResource(android.R.color.transparent)

    }

}
