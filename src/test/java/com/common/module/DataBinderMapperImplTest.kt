/*
 * Checks the generated data-binding mapper against the app's layouts. Every tag in its layout-id
 * map must inflate through DataBindingUtil into a binding class whose name follows from the tag,
 * with that tag set on the root view. The mapper's own lookups must refuse views that have no tag
 * or carry another layout's tag. The second test calls the mapper directly rather than going
 * through DataBindingUtil.
 */
package com.common.module

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.question.spring.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {
    /**
     * Layouts are inflated through this wrapper so that theme attributes they refer to resolve
     * against AppTheme rather than the bare application.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun everyLayoutInflatesToItsBinding() {
        val tags = DataBinderMapperImpl.LayoutIdMap.layoutIdsByTag
        // The map holds exactly 28 tags, so adding or removing a bound layout changes this count.
        assertEquals(28, tags.size)
        tags.forEach { (tag, id) ->
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), id, null, false)
            // The expected class name is built from the tag. For example,
            // "layout/dialog_mission_0" becomes "dialog_mission", splits into "dialog" and
            // "mission", and joins as "DialogMission", so the binding must be
            // DialogMissionBindingImpl.
            val name = tag.removePrefix("layout/").removeSuffix("_0").split('_')
                .joinToString("") { it.replaceFirstChar(Char::uppercase) }
            assertEquals(name + "BindingImpl", binding.javaClass.simpleName)
            assertEquals(tag, binding.root.tag)
        }
        assertEquals("coinItem", DataBindingUtil.convertBrIdToString(BR.coinItem))
        assertEquals("onLotteryClickListener", DataBindingUtil.convertBrIdToString(BR.onLotteryClickListener))
    }

    @Test
    fun tagChecksAndLookups() {
        val mapper = DataBinderMapperImpl()
        val view = View(context)
        // An id that is not a mapped layout gives null before the view is examined.
        assertNull(mapper.getDataBinder(null, view, R.string.app_name))
        assertEquals("view must have a tag",
            assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, view, R.layout.dialog_mission) }.message)
        // The array form also throws when its view has no tag.
        assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, arrayOf(view), R.layout.dialog_mission) }
        view.tag = "layout/dialog_waiting_0"
        assertEquals("The tag for dialog_mission is invalid. Received: layout/dialog_waiting_0",
            assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, view, R.layout.dialog_mission) }.message)
        // Given a tag from another layout, the array form returns null, whereas the single-view
        // form throws.
        assertNull(mapper.getDataBinder(null, arrayOf(view), R.layout.dialog_mission))
        assertEquals(R.layout.dialog_mission, mapper.getLayoutId("layout/dialog_mission_0"))
        // Lookups need the exact tag: a different suffix, or null, gives 0.
        assertEquals(0, mapper.getLayoutId("layout/dialog_mission_1"))
        assertEquals(0, mapper.getLayoutId(null))
        assertEquals("record", mapper.convertBrIdToString(BR.record))
        assertNull(mapper.convertBrIdToString(6))
    }
}
