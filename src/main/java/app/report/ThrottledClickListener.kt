/*
 * Drops clicks that come 1000 ms or less after an accepted click and passes accepted ones to the
 * subclass's onThrottledClick.
 */
package app.report

import android.view.View

/**
 * 优化点击事件，防止高频点击
 */
abstract class ThrottledClickListener : View.OnClickListener {

    private class ClickThrottle {

        companion object {
            /**
             * Kept in a companion, so one last-accepted time is shared by every listener instance;
             * a click on one view can suppress a click on another.
             */
            private var lastClickTime: Long = 0
        }

        /**
         * 是否应该触发点击事件
         */
        fun shouldTrigger(gap: Int): Boolean {
            val currentTime = System.currentTimeMillis()
            // The test is strictly greater, so a click exactly 1000 ms later is dropped; rejected
            // clicks leave the time unchanged.
            val isGapExceeded = currentTime - lastClickTime > gap
            if (isGapExceeded) {
                //更新上次触发事件的时间
                lastClickTime = currentTime
            }
            return isGapExceeded
        }
    }

    companion object {
        private val clickThrottle = ClickThrottle()
    }

    abstract fun onThrottledClick(view: View)

    override fun onClick(v: View) {
        //触发点击事件的间隔时间（1000ms）
        val gapTime =  1000

        if (clickThrottle.shouldTrigger(gapTime)) {
            //触发点击事件
            onThrottledClick(v)
        }
    }
}
