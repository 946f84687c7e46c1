// Stand-in for the WheelSurfView prize wheel library (com.cretin.www.wheelsruflibrary): a plain
// disc of SLOTS prizes with a centre button, spun to a slot by d(position).
package com.cretin.www.wheelsruflibrary.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import wheel.RotateListener

/**
 * Custom attributes in attrs are ignored here, unlike the library, which reads its prize count,
 * texts, colours and images from them.
 */
class WheelSurfView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * Only a plain disc is drawn, with no prize slices, texts or images, which the library draws.
     */
    private val wheel = View(context).apply { background = disc(Color.rgb(230, 81, 0)) }
    private val goImg = ImageView(context).apply { background = disc(Color.WHITE) }
    private var rotateListener: RotateListener? = null
    private var spinning = false

    init {
        addView(wheel, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val goSize = (64 * resources.displayMetrics.density).toInt()
        addView(goImg, LayoutParams(goSize, goSize, Gravity.CENTER))
    }

    private fun disc(color: Int) = ShapeDrawable(OvalShape()).apply { paint.color = color }

    fun setRotateListener(listener: RotateListener) {
        rotateListener = listener
    }

    /** Spins TURNS full turns and stops with slot [position] under the pointer; ignored while spinning. */
    fun d(position: Int) {
        if (spinning) return
        spinning = true
        val slot = Math.floorMod(position, SLOTS)
        rotateListener?.onRotateStart(goImg)
        val start = wheel.rotation % 360
        ValueAnimator.ofFloat(start, 360f * TURNS - slot * 360f / SLOTS).apply {
            duration = SPIN_MILLIS
            addUpdateListener {
                wheel.rotation = it.animatedValue as Float
                rotateListener?.onRotating(it)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    spinning = false
                    rotateListener?.onPrizeWon(position, "奖品${slot + 1}")
                }
            })
            start()
        }
    }

    private companion object {
        const val SLOTS = 7
        const val TURNS = 4
        const val SPIN_MILLIS = 3000L
    }
}
