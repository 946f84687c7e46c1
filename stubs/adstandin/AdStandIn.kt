// Shared by the stand-ins for the Pangle/Gromore ad SDK (stubs/com/bytedance) and the GDT ad SDK
// (stubs/com/qq): which unit ids fill, and the plain view that stands for an ad.
package adstandin

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

object AdStandIn {
    /** The eCPM every stand-in ad reports. */
    const val ECPM = 100

    /** Unit ids are numbers; an empty or other id has no ad to fill. */
    fun fills(unitId: String?): Boolean = !unitId.isNullOrEmpty() && unitId.all { it.isDigit() }

    /** A plain labelled view in place of the ad; a tap on it runs [onTap]. */
    fun placeholder(context: Context, label: String, onTap: (View) -> Unit): TextView =
        TextView(context).apply {
            text = label
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.DKGRAY)
            setOnClickListener(onTap)
        }

    /** Runs [action] the first time [view] is attached to a window, that is, when the ad shows. */
    fun onFirstAttach(view: View, action: (View) -> Unit) {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                action(v)
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
    }

    /** Covers the activity with a placeholder; a tap removes it and runs [onClose]. */
    fun showFullScreen(activity: Activity, onClose: () -> Unit) {
        val content = activity.requireViewById<ViewGroup>(android.R.id.content)
        content.addView(placeholder(activity, "广告（点击关闭）") {
            content.removeView(it)
            onClose()
        }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
