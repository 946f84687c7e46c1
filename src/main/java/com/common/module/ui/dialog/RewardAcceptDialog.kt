/*
 * Shows a full-screen reward confirmation whose center area comes from a themed layout.
 * newInstance stores the reward type, the reward amount and an optional red packet amount in the
 * arguments. onCreateView inflates the binding and calls initView, which picks the center layout
 * through getThemeData and fills it either with the sign-in variant or through bindRewardContent.
 * Tapping the receive button notifies confirmClickListener and then dismisses, so the listener
 * must be set on the instance before that tap.
 */
package com.common.module.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.report.Logger
import utils.createThemeWithAttr
import utils.resolveThemeAttribute
import com.common.module.databinding.DialogRewardAcceptNewBinding
import com.common.module.logic.bean.DailySignReward
import com.common.module.logic.bean.RewardType
import com.common.module.ui.base.FullScreenDialogFragment
import com.question.spring.R
import ext.setOnClick

class RewardAcceptDialog : FullScreenDialogFragment() {

    /**
     * Set by the caller and kept only on this instance, not in the arguments, so a fragment
     * recreated from its arguments starts with null and the receive tap only dismisses.
     */
    var confirmClickListener: View.OnClickListener? = null

    /**
     * Builds a theme from the rewardAcceptTheme attribute, then reads that theme's
     * rewardAcceptCenterLayout attribute and uses its resourceId as the layout for the center
     * area.
     */
    fun getThemeData(context: Context): ThemeData {
        val richesTheme = createThemeWithAttr(context, R.attr.rewardAcceptTheme)
        val centerLayout = resolveThemeAttribute(
            richesTheme,
            R.attr.rewardAcceptCenterLayout
        )
        return ThemeData(
            layout = centerLayout.resourceId
        )
    }

    @SuppressLint("SetTextI18n")
    fun initView(binding: DialogRewardAcceptNewBinding) {
        val themeData = getThemeData(requireActivity())
        val rewardType = arguments?.getSerializable("reward_type")
        // Throws IllegalArgumentException when the dialog was created without reward_type, which
        // newInstance always sets.
        requireNotNull(rewardType) { "参数不正确" }
        Logger.debug(
            RewardAcceptDialog::class.java.simpleName,
            "initView: 窗口打开来源====$rewardType"
        )
        // Because a parent is passed, the layout is attached to rewardAcceptCenter and the
        // container itself is returned, so the lookups below search inside it.
        val view = layoutInflater.inflate(themeData.layout, binding.rewardAcceptCenter)

        // The sign-in case hides the red packet views and shows a fixed image and text; any other
        // reward type shows the amounts from the arguments.
        if (rewardType is DailySignReward) {
            view.findViewById<View>(R.id.reward_accept_red_packet_img)?.visibility = View.GONE
            view.findViewById<View>(R.id.red_packet_content)?.visibility = View.GONE

            view.findViewById<ImageView>(R.id.reward_accept_coin_img)
                .setImageResource(R.mipmap.daily_sign_reward_img)
            view.findViewById<TextView>(R.id.coin_content).text = "签到成功"
        } else {
            bindRewardContent(view)
        }

        binding.rewardAcceptReceive.setOnClick {
            // Passes the dialog's root view rather than the button, and notifies before
            // dismissing.
            confirmClickListener?.onClick(this@RewardAcceptDialog.view)
            dismissAllowingStateLoss()
        }
    }

    fun bindRewardContent(view: View) {
        // Missing amounts fall back to "0"; for example, a null redPacketContent in newInstance
        // leaves the key unset, so this reads "0".
        val rewardContent = arguments?.getString("reward_content") ?: "0"
        val redPacketContent = arguments?.getString("redpacket_content") ?: "0"

        view.findViewById<TextView>(R.id.coin_content).text = getString(
            R.string.reward_accept_add_content,
            rewardContent
        )

        view.findViewById<TextView>(R.id.red_packet_content)?.apply {
            text = getString(
                R.string.reward_accept_add_content,
                redPacketContent
            )
            visibility = View.GONE
        }

        view.findViewById<View>(R.id.reward_accept_red_packet_img)?.visibility = View.GONE
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogRewardAcceptNewBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        initView(binding)
        return binding.root
    }


    data class ThemeData(
        @LayoutRes val layout: Int,
    )


    companion object {
        fun newInstance(
            rewardSource: RewardType,
            rewardContent: String,
            redPacketContent: String?
        ): RewardAcceptDialog {
            val dialog = RewardAcceptDialog()
            val args = Bundle()
            args.putString("reward_content", rewardContent)
            redPacketContent?.let {
                args.putString("redpacket_content", redPacketContent)
            }
            args.putSerializable("reward_type", rewardSource)
            dialog.arguments = args
            return dialog
        }
    }
}
