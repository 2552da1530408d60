/*
 * Schedules one repeating wake-up alarm per numeric type, each firing a broadcast to
 * HxnzAlarmReceiver that carries the type and title. Per-type PendingIntents and remaining counts
 * are kept in memory only. Callers share one instance through getInstance; setAlarm replaces any
 * earlier alarm of that type and resets its count, which reduceCount lowers and getAlarmCount
 * reads.
 */
package com.zm.sport_zy.util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log

import app.MyApplication

import com.zm.common.util.ToastUtils
import com.zm.sport_zy.alarm.HxnzAlarmReceiver

import java.util.Calendar

class AlarmManagerUtils {
    //闹钟管理器
    private val alarmManagerHolder: Lazy<AlarmManager> = lazy {
        MyApplication.getApp()?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }
    private var pendingIntents = mutableMapOf<String, PendingIntent>()

    //各类型闹钟的剩余提醒次数
    private var alarmCounts = mutableMapOf<String, Int>()

    companion object {
        // SYNCHRONIZED lazy builds exactly one instance even when threads race on first access.
        private val instanceHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AlarmManagerUtils() }
        fun getInstance(): AlarmManagerUtils {
            return instanceHolder.value
        }
    }

    fun cancelAlarm(alarmtype: Int) {
        Log.d("AlarmTag", "前去取消了闹钟")
        // Only types set in this process can be cancelled; the map entries stay, so getAlarmCount
        // still reports the old count afterwards.
        if (pendingIntents[alarmtype.toString()] != null) {
            Log.d(
                "AlarmTag",
                "取消成功，alarmtype=" + alarmtype + ",countMap=" + alarmCounts[alarmtype.toString()]
            )
            getAlarmManager()?.cancel(pendingIntents[alarmtype.toString()])
        }
    }


    fun getAlarmCount(alarmtype: Int): Int {
        Log.d(
            "AlarmTag",
            "getAlarmCount alarmtype=" + alarmtype + ",countMap=" + alarmCounts[alarmtype.toString()]
        )
        return if (alarmCounts[alarmtype.toString()] != null) {
            alarmCounts[alarmtype.toString()]!!
        } else {
            0
        }
    }


    fun setAlarm(
        alarmtype: Int,
        title: String,
        hour: Int,
        min: Int,
        intervaltime: Int,
        intervalcount: Int
    ) {
        Log.d("AlarmTag", "alarmtype$alarmtype")
        cancelAlarm(alarmtype)
        val intent = Intent(MyApplication.getApp(), HxnzAlarmReceiver::class.java)
        intent.action = HxnzAlarmReceiver.alarmSetAction
        intent.putExtra(HxnzAlarmReceiver.alarmTypeKey, alarmtype)
        intent.putExtra(HxnzAlarmReceiver.alarmTitleKey, title)
        // The type doubles as the request code, and FLAG_CANCEL_CURRENT drops any earlier
        // PendingIntent with the same code before creating this one.
        val pendingIntent = PendingIntent.getBroadcast(
            MyApplication.getApp(),
            alarmtype,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT
        )
        // The trigger is today at hour:min:00 in local time; for example, 7 and 30 give 07:30:00
        // today.
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = min
        calendar[Calendar.SECOND] = 0
        // The interval is given in minutes and converted to ms, so 30 gives 1,800,000; the last
        // factor is Long, so the product is Long.
        getAlarmManager()?.setRepeating(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis,
            intervaltime * 60 * 1000.toLong(),
            pendingIntent
        )

        pendingIntents[alarmtype.toString()] = pendingIntent
        // Counts the first ring plus the repeats; for example, intervalcount 3 stores 4.
        alarmCounts[alarmtype.toString()] = intervalcount + 1
        ToastUtils.toast("设置成功")
    }

    fun reduceCount(alarmtype: Int) {
        Log.d(
            "AlarmTag",
            "reduceCount alarmtype=" + alarmtype + ",countMap=" + alarmCounts[alarmtype.toString()]
        )
        // Unknown types stay absent, so getAlarmCount keeps returning 0 for them.
        if (alarmCounts[alarmtype.toString()] != null) {
            alarmCounts[alarmtype.toString()] = alarmCounts[alarmtype.toString()]!! - 1
        }
    }

    private fun getAlarmManager(): AlarmManager? {
        return alarmManagerHolder.value
    }
}
