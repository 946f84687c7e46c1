/*
 * Gives the screen size in pixels, converts dp to pixels, and stretches a view to fill its parent.
 */
package app.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup

object ScreenUtils {
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
     * plus 0.5, so 28 px.
     */
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * Makes the view fill its parent; a null view is skipped.
     */
    fun adaptFullScreen(view: View?) {
        view ?: return
        val params = view.layoutParams ?: ViewGroup.LayoutParams(0, 0)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams = params
    }
}
