/*
 * Covers AlarmManagerUtils, the receiver its alarms fire and MusicService under Robolectric's
 * alarm, media and notification shadows; before each test the singleton is pointed at this test's
 * AlarmManager, and fire() delivers the single scheduled alarm and idles the main looper so the
 * receiver's work completes.
 */
package com.zm.sport_zy

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Looper
import com.zm.sport_zy.alarm.MusicService
import com.zm.sport_zy.util.AlarmManagerUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.time.Duration
import java.util.Calendar

/** Jobs 8 and 9: alarms that are set, ring, notify, stop and cancel, through the host's AlarmManager. */
@RunWith(RobolectricTestRunner::class)
class AlarmTest {
    private val app = RuntimeEnvironment.getApplication()
    private val alarmManager = app.getSystemService(AlarmManager::class.java)
    private val alarms = shadowOf(alarmManager)
    private val utils = AlarmManagerUtils.getInstance()

    @Before
    fun hostOfThisTest() {
        // On a device the singleton lives as long as its one app; here each test has a new app.
        AlarmManagerUtils::class.java.getDeclaredField("alarmManagerHolder")
            .apply { isAccessible = true }.set(utils, lazyOf(alarmManager))
        // The default alarm ringtone is registered as 1000 ms long with no preparation delay, so
        // the shadow player knows the source and can play it.
        val ringtone = DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM))
        ShadowMediaPlayer.addMediaInfo(ringtone, ShadowMediaPlayer.MediaInfo(1000, 0))
    }

    private fun fire() {
        // single() fails the test unless exactly one alarm is scheduled.
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun setAlarmSchedulesARepeatingAlarmThatReplacesItsTypeAndCancels() {
        utils.setAlarm(1, "喝水", 8, 30, 10, 2)
        utils.setAlarm(1, "喝水", 9, 15, 20, 3)
        // Setting type 1 again replaced the earlier alarm, leaving one at 9:15.
        val alarm = alarms.scheduledAlarms.single()
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        assertEquals(listOf(9, 15), listOf(at[Calendar.HOUR_OF_DAY], at[Calendar.MINUTE]))
        // The interval argument is in minutes: 20 gives 1,200,000 ms.
        assertEquals(20 * 60 * 1000L, alarm.interval)
        assertEquals("alarm_set", shadowOf(alarm.operation).savedIntent.action)
        // The stored count is one above the last argument: 3 gives 4.
        assertEquals(4, utils.getAlarmCount(1))
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast())

        utils.cancelAlarm(1)
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun aFiredAlarmRingsNotifiesStopsAfterAMinuteAndItsNotificationCancelsIt() {
        utils.setAlarm(2, "喝水", 8, 30, 10, 2)
        fire()
        // Set with 2 stores 3; one firing uses one, leaving 2.
        assertEquals(2, utils.getAlarmCount(2))
        val started = shadowOf(app).nextStartedService
        assertEquals(MusicService::class.java.name, started.component!!.className)
        var player: MediaPlayer? = null
        ShadowMediaPlayer.setCreateListener { created, _ -> player = created }
        // Robolectric only records the receiver's startService, so the service is built from the
        // recorded intent.
        val service = Robolectric.buildService(MusicService::class.java, started).create().startCommand(0, 1)
        assertTrue(player!!.isPlaying)
        service.destroy()
        // END is the state after release, so destroying the service frees its player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(2005)
        assertEquals("喝水", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("点击取消", notification.extras.getString(Notification.EXTRA_TEXT))

        shadowOf(app).nextStoppedService // the receiver's stop before its start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59))
        assertNull(shadowOf(app).nextStoppedService)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The stop comes one minute after the ring: none at 59 seconds, MusicService at 60.
        assertEquals(MusicService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)

        // Tapping the notification sends its content intent, which cancels the alarm.
        notification.contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun theLastRingCancelsTheAlarm() {
        // A last argument of 0 stores 1: the first firing rings and uses it, and the second finds
        // none left and cancels.
        utils.setAlarm(3, "吃药", 8, 0, 5, 0)
        fire()
        assertEquals(MusicService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        fire()
        assertNull(shadowOf(app).nextStartedService)
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }
}
