/*
 * Shows a red packet dialog whose receive button stays locked until a countdown of whole seconds
 * ends. newInstance stores the seconds in the arguments; onCreateView reads them, wires the
 * buttons in initView and then starts the timer, whose onFinish sets countdownFinished. The
 * receive handler checks that flag, so it calls confirmClickListener and dismisses only after the
 * countdown, while the back and close buttons dismiss at any time.
 */
package com.common.module.ui.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.common.module.databinding.DialogGetRedPacketBinding
import com.common.module.ui.base.FullScreenDialogFragment
import com.question.spring.R
import ext.setOnClick

class RewardRedPacketDialog : FullScreenDialogFragment() {

    var confirmClickListener: View.OnClickListener? = null
    /**
     * Read by the receive handler and written only by the timer's onFinish, or directly when no
     * countdown runs.
     */
    private var countdownFinished = false
    private var countDownTimer: CountDownTimer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogGetRedPacketBinding.inflate(inflater, container, false)
        val countdownTime = arguments?.getInt("countdown_time") ?: 0
        binding.lifecycleOwner = viewLifecycleOwner
        initView(binding)
        startCountdown(binding, countdownTime)
        return binding.root
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ticks so the timer no longer writes into the binding it captured once the
        // fragment is destroyed.
        countDownTimer?.cancel()
    }

    fun initView(binding: DialogGetRedPacketBinding) {
        binding.root.findViewById<View>(R.id.get_red_packet_tips)?.visibility = View.GONE
        binding.getRedPacketReceive.setOnClick {

            // The reward can only be received once the countdown has finished
            if (countdownFinished) {
                confirmClickListener?.onClick(view)
                dismissAllowingStateLoss()
            } else {
                showToast(getString(R.string.receive_reward_tips))
            }

        }
        binding.getRedPacketBack.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.getRedPacketClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    fun startCountdown(binding: DialogGetRedPacketBinding, countdownTime: Int) {
        // Converts to Long before multiplying, so large second counts do not overflow Int; 5
        // seconds gives 5000 ms.
        val countdownMillis = countdownTime.toLong() * 1000
        if (countdownMillis > 0) {
            countDownTimer = object : CountDownTimer(countdownMillis, 1000) {

                override fun onTick(millisUntilFinished: Long) {
                    // Integer division truncates, so 4999 ms left is shown as 4.
                    binding.countdownText.text = (millisUntilFinished / 1000).toString()
                }

                override fun onFinish() {
                    countdownFinished = true
                    binding.countdownText.visibility = View.GONE
                }
            }.also {
                it.start()
            }
        } else {
            // Zero, negative or missing seconds unlock receiving at once, and the countdown text
            // is left as the layout defines it.
            countdownFinished = true
        }
    }


    companion object {
        fun newInstance(
            countdownTime: Int,
        ): RewardRedPacketDialog {
            val dialog = RewardRedPacketDialog()
            val args = Bundle()
            args.putInt("countdown_time", countdownTime)
            dialog.arguments = args
            return dialog
        }
    }
}
