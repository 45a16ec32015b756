/*
 * Robolectric tests drive the function-guide page by clicking rows, advancing the main looper,
 * exiting and posting bus events. Each test then compares one summary string from state. That
 * string holds the count text, the indices of handled rows, whether three views are shown, the
 * animation view's top margin and the last segment of the background resource name.
 */
package com.a.c.ac

import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.we.b.R
import com.we.b.toolmodel.type.FunctionGuideItemType.TYPE_SIGNAL_OPT
import com.we.b.toolmodel.vm.FunctionViewModel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog.getLogsForTag
import unnamed.*
import java.time.Duration.ofMillis

/** 功能指导页面各任务的测试 */
@RunWith(RobolectricTestRunner::class)
class GnydActivityTest {

    /**
     * Lazy, so the page is created, started and resumed on first access; a bare page statement
     * only forces that.
     */
    private val page by lazy { buildActivity(GnydActivity::class.java).setup() }
    private val key = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private fun <T : View> view(id: Int): T = page.get().findViewById(id)!!
    /**
     * Assumes child i is adapter position i, which holds while the list is unscrolled.
     */
    private fun row(i: Int) = view<ViewGroup>(R.id.recyclerView).getChildAt(i) as TextView

    /** 等待millis后的页面状态：计数、已完成行、三个view是否显示、动画位置、背景 */
    private fun state(millis: Long): String {
        // Runs the main-looper tasks due within millis first, so delayed page work shows in the
        // result.
        shadowOf(getMainLooper()).idleFor(ofMillis(millis))
        val done = (0..3).filter { row(it).text.endsWith("已完成") }
        val shown = listOf(R.id.defendText, R.id.statusImage, R.id.animView).map { view<View>(it).isShown }
        val slot = (view<View>(R.id.animView).layoutParams as ViewGroup.MarginLayoutParams).topMargin
        val bg = shadowOf(view<ImageView>(R.id.bgImage).drawable).createdFromResId
        return "${view<TextView>(R.id.countText).text} $done $shown $slot ${page.get().resources.getResourceEntryName(bg).substringAfterLast('_')}"
    }

    @Test
    fun opens() {
        assertEquals("4 [] [true, false, false] 34 exception", state(0))
        val titles = page.get().resources.getStringArray(R.array.function_guide_titles)
        assertEquals(titles.joinToString { "$it  待处理" }, (0..3).joinToString { row(it).text })
        assertFalse(getLogsForTag("EventTracker").isEmpty())
        assertEquals(true, ActivityStateHelper.states[page.get()])
    }

    @Test
    fun rowClickHandlesItOnceAndStopsAutoDefend() {
        row(1).performClick()
        assertEquals("3 [1] [true, false, false] 34 exception", state(500))
        row(1).performClick()
        // By now 5500 ms have passed in total, the same time at which
        // defendsByItselfAfterFiveSeconds sees row 0 handled, yet here row 0 stays pending.
        assertEquals("3 [1] [true, false, false] 34 exception", state(5000))
    }

    @Test
    fun defendRowDefendsAndMovesSlot() {
        row(0).performClick()
        // 140 is the starting margin of 34 plus 106, one row's height.
        assertEquals("3 [0] [true, false, false] 140 exception", state(500))
        assertFalse(getLogsForTag("StatisticsReporter").isEmpty())
    }

    @Test
    fun defendsByItselfAfterFiveSeconds() {
        page
        assertEquals("3 [0] [true, false, false] 140 exception", state(5500))
    }

    @Test
    fun allHandledShowsFinish() {
        (0..3).forEach { row(it).performClick() }
        assertEquals("0 [0, 1, 2, 3] [false, true, true] 34 finish", state(500))
        assertNotNull(view<View>(R.id.animView).animation)
    }

    /** 退出操作应发出退出事件并关闭页面 */
    private fun assertExits(exit: () -> Unit) {
        var posted = false
        // The page is the lifecycle owner, so the observer fires only while the page is at least
        // started and is removed when the page is destroyed.
        EventBusHelper.observe<String>(key, page.get()) { posted = true }
        exit()
        assertTrue(posted && page.get().isFinishing)
    }

    @Test
    fun defendButtonExits() = assertExits { view<View>(R.id.defendButton).performClick() }

    @Test
    fun backExits() = assertExits { page.get().onBackPressed() }

    @Test
    fun intEventRechecksItems() {
        page
        FunctionViewModel.addItem(TYPE_SIGNAL_OPT)
        EventBusHelper.post(key, "exit")
        // Only the Int post makes the page recount, which picks up the item added directly to the
        // model.
        assertTrue(state(0).startsWith("4 "))
        EventBusHelper.post(key, 1)
        assertTrue(state(0).startsWith("3 "))
    }
}
