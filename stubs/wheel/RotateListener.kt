// Stand-in for the WheelSurfView prize wheel library: hears the wheel's spin.
package wheel

import android.animation.ValueAnimator
import android.widget.ImageView

interface RotateListener {
    fun onRotating(valueAnimator: ValueAnimator)
    fun onRotateStart(goImg: ImageView)
    fun onPrizeWon(i: Int, des: String)
}
