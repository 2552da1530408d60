/*
 * Checks HwClockViewModel's habit list, stored as Gson JSON in the shared preferences: seven
 * defaults with ids 0 to 6, one punch a day, and an old list losing its streak.
 */
package com.zm.sport_zy

import android.os.Looper
import com.bravavik.android.entity.ClockEntity
import com.google.gson.Gson
import com.zm.sport_zy.modle.HwClockViewModel
import configs.getSp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 7: the habit check-in list. */
@RunWith(RobolectricTestRunner::class)
class HwClockViewModelTest {
    /**
     * loadClocks finishes on the main looper, so it is idled before getClocks() has a value; each
     * new model reads only what was stored.
     */
    private fun loaded() = HwClockViewModel().apply {
        loadClocks()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun defaultsLoadAndAPunchIsStoredOncePerDay() {
        val model = loaded()
        assertEquals(model.getDefaultTitles(), model.getClocks().value!!.map { it.name })
        assertEquals((0..6).toList(), model.getClocks().value!!.map { it.id })

        model.punchClock(3)
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast())
        // A fresh model reading the punch back shows it was written, not only kept in memory.
        val stored = loaded().getClocks().value!![3]
        assertTrue(stored.isClockFlag)
        assertEquals(1, stored.continueTime)

        model.punchClock(3)
        assertEquals("当天已打卡，明天再来吧~", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aListStoredOverADayAgoResetsStreakAndFlag() {
        // Saved two days back; loading must clear the checked flag and the streak.
        val old = ClockEntity(0, "早睡", true, System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L, 5)
        getSp(RuntimeEnvironment.getApplication()).edit()
            .putString(HwClockViewModel().getSpKey(), Gson().toJson(listOf(old))).commit()
        val clock = loaded().getClocks().value!!.single()
        assertFalse(clock.isClockFlag)
        assertEquals(0, clock.continueTime)
    }
}
