/*
 * A full-screen dialog that holds a prize wheel and two throttled buttons. The close button
 * dismisses the dialog. The lottery button picks a random value and passes it to the wheel's d
 * method. The wheel's rotate listener only reacts when a prize is won, by showing a toast with the
 * prize description.
 */
package com.common.module.ui.dialog

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import app.report.ThrottledClickListener
import com.common.module.databinding.DialogLuckyWheelBinding
import com.common.module.ui.base.FullScreenDialogFragment
import com.cretin.www.wheelsruflibrary.view.WheelSurfView
import wheel.RotateListener

class LuckyWheelDialog : FullScreenDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogLuckyWheelBinding.inflate(inflater, container, false)

        binding.onCloseClickListener = object : ThrottledClickListener() {
            override fun onThrottledClick(v: View) = dismiss()
        }
        binding.onLotteryClickListener = object : ThrottledClickListener() {
            override fun onThrottledClick(v: View) {
                // The inclusive range 0..6 gives seven possible values, for example 3.
                val random = (0..6).random()
                binding.luckyWheelSurf.d(random)
            }
        }

        binding.luckyWheelSurf.apply {
            initWheel(this)
        }

        return binding.root
    }

    private fun initWheel(defaultSurfView: WheelSurfView) {
        // onRotating and onRotateStart are left empty, so only onPrizeWon has any effect.
        defaultSurfView.setRotateListener(object : RotateListener {
            override fun onRotating(valueAnimator: ValueAnimator) {

            }

            override fun onRotateStart(goImg: ImageView) {

            }

            override fun onPrizeWon(i: Int, des: String) {
                // The toast uses the wheel view's context and appends the prize description des to
                // the fixed text.
                Toast.makeText(defaultSurfView.context, "恭喜获得$des", Toast.LENGTH_SHORT).show()
            }
        })
    }
}
