/*
 * Opens the running page from the sport page's top image and reads results from the shared
 * preferences; time passes only as tick advances the main looper, which runs the page's delayed
 * work.
 */
package app

import android.graphics.Color
import android.os.Looper
import android.widget.TextView
import com.bravavik.android.date.DateUtils
import com.hm.ysdzt.R
import com.zm.sport_zy.fragment.ZyBodyRunningFragment.Companion.KEY_DK_RECORD
import com.zm.sport_zy.fragment.ZyBodyRunningFragment.Companion.KEY_SUM_TIME
import configs.getSp
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Jobs 5 and 6: the running page's timer and its daily check-in. */
@RunWith(RobolectricTestRunner::class)
class RunningPageTest {
    private val activity = launchApp()
    private val sp = getSp(activity)

    private fun openRunningPage() = activity.tap(R.id.iv_top)

    private fun tick(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun text(id: Int) = activity.view<TextView>(id).text.toString()

    @Test
    fun timerCountsPausesStopsAndKeepsTheTotal() {
        openRunningPage()
        activity.tap(R.id.running_goon)
        tick(3)
        assertEquals("00:00:03", text(R.id.running_time))
        activity.tap(R.id.running_suspend)
        tick(2)
        assertEquals("00:00:03", text(R.id.running_time))
        activity.tap(R.id.running_goon)
        tick(1)
        activity.tap(R.id.running_stop)
        assertEquals("00:00:00", text(R.id.running_time))
        // 3 seconds before the pause plus 1 after: the 2 paused seconds don't count, and stop
        // resets the display while keeping 4 in the total.
        assertEquals(4L, sp.getLong(KEY_SUM_TIME, 0))

        activity.tap(R.id.running_goon)
        tick(1)
        activity.onBackPressed()
        tick(5)
        // Leaving while running adds the 1 second so far, 4 + 1; the 5 later seconds add nothing
        // once the page is gone.
        assertEquals(5L, sp.getLong(KEY_SUM_TIME, 0))

        openRunningPage()
        activity.tap(R.id.running_goon)
        tick(1)
        // The total reaches 6 while the timer still runs, so it is saved before any stop.
        assertEquals(6L, sp.getLong(KEY_SUM_TIME, 0))

        activity.recreate()
        tick(5)
        // Five seconds after recreation still leave 6: the timer does not carry over.
        assertEquals(6L, sp.getLong(KEY_SUM_TIME, 0))
    }

    @Test
    fun checkInIsStoredOncePerDayAndShown() {
        openRunningPage()
        activity.tap(R.id.tv_dk_two)
        activity.tap(R.id.tv_dk_two)
        val record = JSONArray(sp.getString(KEY_DK_RECORD, ""))
        assertEquals(1, record.length())
        assertEquals(1, record.getJSONObject(0).getInt("position"))
        assertEquals(DateUtils.getCurrentDay(), record.getJSONObject(0).getString("currentDay"))

        activity.tap(R.id.ll_back)
        openRunningPage()
        // Reopening draws the stored check-in; the other buttons keep their labels.
        val button = activity.view<TextView>(R.id.tv_dk_two)
        assertEquals("已打卡", button.text)
        assertEquals(R.drawable.hw_body_dk, shadowOf(button.background).createdFromResId)
        assertEquals(Color.WHITE, button.currentTextColor)
        assertEquals("上肢打卡", text(R.id.tv_dk_one))
    }

    @Test
    fun anEarlierDaysRecordIsWipedWhenThePageOpens() {
        sp.edit().putString(KEY_DK_RECORD, """[{"position":0,"currentDay":"2000-01-01"}]""").commit()
        openRunningPage()
        // Another day's entry empties the record to "" rather than removing the key, and no button
        // shows as checked.
        assertEquals("", sp.getString(KEY_DK_RECORD, null))
        assertEquals("上肢打卡", text(R.id.tv_dk_one))
    }
}
