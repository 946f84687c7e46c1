package utils

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.AttrRes

/**
 * A copy of the context's theme with the style that the theme attribute attr names applied on top.
 */
fun createThemeWithAttr(context: Context, @AttrRes attr: Int): Resources.Theme {
    val theme = context.resources.newTheme()
    theme.setTo(context.theme)
    theme.applyStyle(resolveThemeAttribute(context.theme, attr).resourceId, true)
    return theme
}

fun resolveThemeAttribute(theme: Resources.Theme, @AttrRes attr: Int): TypedValue {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return value
}
