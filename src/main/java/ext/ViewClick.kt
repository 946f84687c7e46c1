package ext

import android.view.View
import app.report.ThrottledClickListener

/**
 * Sets a click listener that drops taps coming within 1000 ms of the last one.
 */
fun View.setOnClick(block: (View) -> Unit) {
    setOnClickListener(object : ThrottledClickListener() {
        override fun onThrottledClick(view: View) = block(view)
    })
}
