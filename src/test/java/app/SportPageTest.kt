/*
 * Drives ZyRunFragment: the title tabs swap row labels and backgrounds, each row opens a page at
 * its index, the top image opens the running page, and the back row and system back key both
 * return to it.
 */
package app

import android.view.View
import android.widget.TextView
import com.hm.ysdzt.R
import com.zm.sport_zy.fragment.ZyBodyRunningFragment
import com.zm.sport_zy.fragment.ZyRunBodyFragment
import com.zm.sport_zy.fragment.ZyRunFragment
import com.zm.sport_zy.fragment.ZyRunSportFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 2 to 4: the sport page's tabs, rows and top image, and back to it. */
@RunWith(RobolectricTestRunner::class)
class SportPageTest {
    private val activity = launchApp()

    private fun rows() = listOf(R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four).map { activity.view<TextView>(it).text }

    /**
     * createdFromResId is the resource Robolectric recorded the drawable from, so backgrounds
     * compare by id.
     */
    private fun background(id: Int) = shadowOf(activity.view<View>(id).background).createdFromResId

    private fun assertBackOnSportPage() {
        // Hidden pages stay in the list, so isVisible shows the sport page was shown again, not
        // merely still present.
        assertTrue(activity.page is ZyRunFragment && activity.page.isVisible)
    }

    @Test
    fun tabsRelabelRowsAndSwapBackgrounds() {
        activity.tap(R.id.tv_title_right)
        // The right tab relabels the same four rows; the tab backgrounds swap select and
        // un-select.
        assertEquals(listOf("上肢训练", "下肢训练", "腹部训练", "全身训练"), rows())
        assertEquals(R.drawable.hw_run_un_select, background(R.id.tv_title_left))
        assertEquals(R.drawable.hw_run_select, background(R.id.tv_title_right))

        activity.tap(R.id.tv_title_left)
        assertEquals(listOf("胸部器械", "背部器械", "腿部器械", "腰腹器械"), rows())
        assertEquals(R.drawable.hw_run_select, background(R.id.tv_title_left))
        assertEquals(R.drawable.hw_run_un_select, background(R.id.tv_title_right))
    }

    @Test
    fun leftTabRowOpensEquipmentPage() {
        // The third row gives position 2, so the third title and text.
        activity.tap(R.id.ll_content_three)
        val page = activity.page as ZyRunSportFragment
        assertEquals(2, page.position)
        assertEquals("腿部器械", activity.view<TextView>(R.id.tv_title).text)
        assertEquals(activity.getString(R.string.hw_sport_three), activity.view<TextView>(R.id.tv_content).text)

        activity.tap(R.id.ll_back)
        assertBackOnSportPage()
    }

    @Test
    fun rightTabRowOpensTrainingPageAtItsPosition() {
        activity.tap(R.id.tv_title_right)
        activity.tap(R.id.ll_content_two)
        // Right-tab rows open ZyRunBodyFragment; the second row gives position 1.
        assertEquals(1, (activity.page as ZyRunBodyFragment).position)
        assertEquals("下肢训练", activity.view<TextView>(R.id.tv_title).text)
        assertEquals("高脚杯深蹲", activity.view<TextView>(R.id.tv_body_top_title).text)
        assertEquals("侧卧举腿", activity.view<TextView>(R.id.tv_body_bottom_title).text)
        assertEquals(activity.getString(R.string.hw_body_bottom_two), activity.view<TextView>(R.id.tv_bottom_content).text)
        assertEquals(R.mipmap.hw_body_top_two, background(R.id.rl_top))

        activity.tap(R.id.ll_back)
        assertBackOnSportPage()
        // The right tab stays selected after returning, because push hid the sport page instead of
        // rebuilding it.
        assertEquals("上肢训练", activity.view<TextView>(R.id.tv_one).text)
    }

    @Test
    fun topImageOpensRunningPageAndSystemBackReturns() {
        activity.tap(R.id.iv_top)
        assertTrue(activity.page is ZyBodyRunningFragment)

        activity.onBackPressed()
        // Lets work posted by the back press finish before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertBackOnSportPage()
    }
}
