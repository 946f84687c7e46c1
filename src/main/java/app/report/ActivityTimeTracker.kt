/*
 * Counts the seconds the app spends in the foreground, using activity lifecycle callbacks. A
 * started-activity counter decides foreground versus background. The first resume while in the
 * background starts a one-second Handler tick on the main looper. Each tick adds a second and
 * reschedules itself until a stop drops the counter to zero. Destroying an activity while fully
 * backgrounded resets the count.
 */
package app.report

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import java.util.concurrent.atomic.AtomicInteger

/**运行时长统计
 */
object ActivityTimeTracker : Application.ActivityLifecycleCallbacks {

    /**
     * 前台运行时长（秒）
     */
    private var foregroundSeconds: Int = 0
    private var startedActivities = AtomicInteger(0)
    private var inBackground = true
    private val handler = Handler(Looper.getMainLooper()) { handleTick(it) }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivities.incrementAndGet()
    }

    override fun onActivityResumed(activity: Activity) {
        if (startedActivities.get() < 1) {
            return
        }
        if (inBackground) {
            inBackground = false
            //应用切到前台
            scheduleTick()
        }
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        // This only sets the background flag; a pending tick still fires once but neither counts
        // nor reschedules.
        if (startedActivities.decrementAndGet() <= 0 && !inBackground) {
            inBackground = true
        }
    }


    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }


    override fun onActivityDestroyed(activity: Activity) {
        if (startedActivities.get() <= 0 && inBackground) {
            foregroundSeconds = 0
        }
    }


    fun scheduleTick() {
        // Removing pending ticks first keeps at most one in flight, so repeated resumes never
        // double-count.
        handler.removeMessages(LOOP)
        handler.sendEmptyMessageDelayed(LOOP, 1000)
    }

    fun handleTick(msg: Message): Boolean {
        if (msg.what == LOOP) {
            if (!inBackground) {
                //前台
                foregroundSeconds++
                Logger.debug("ActivityLifecycle", "当前运行时间=" + foregroundSeconds)
                scheduleTick()
            }
        }
        return true
    }

    fun getForegroundSeconds(): Int {
        return foregroundSeconds
    }

    private const val LOOP = 200

}
