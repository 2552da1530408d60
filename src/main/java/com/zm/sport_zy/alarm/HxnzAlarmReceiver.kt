/*
 * Handles both alarm broadcasts. An alarm_set broadcast lowers the remaining count for its alarm
 * type, restarts MusicService to play a ringtone, posts a notification whose tap sends
 * alarm_cancel back here, and schedules StopMusicRunnable for one minute later. A cancel
 * broadcast, or any broadcast arriving when AlarmManagerUtils reports no count left for the type,
 * cancels that type and stops MusicService instead.
 */
package com.zm.sport_zy.alarm

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log
import com.bravavik.android.notification.NotificationHelper.NotifyUtils
import com.zm.libSettings.R
import com.zm.sport_zy.util.AlarmManagerUtils

class HxnzAlarmReceiver: BroadcastReceiver() {
    companion object {
        const val alarmTypeKey = "alarm_type"
        const val alarmTitleKey = "alarm_title"
        const val alarmSetAction = "alarm_set"
        const val alarmCancelAction = "alarm_cancel"
        const val ONE_MINUTE_MILLIS = 60 * 1000L
    }

    override fun onReceive(context: Context, intent: Intent) {
        Log.d("AlarmTag", "闹钟类型")
        // A missing extra yields type 0.
        val alarmType = intent.getIntExtra(alarmTypeKey, 0)
        // The count is checked before reduceCount, so a broadcast that finds it at zero or below
        // cancels rather than rings.
        if (intent.action == alarmCancelAction || AlarmManagerUtils.getInstance().getAlarmCount(alarmType) <= 0) {
            //取消闹钟并停止播放
            Log.d("AlarmTag", "cancel HxnzAlarmReceiver")
            AlarmManagerUtils.getInstance().cancelAlarm(alarmType)
            context.stopService(Intent(context, MusicService::class.java))
            return
        }
        if (intent.action == alarmSetAction) {
            AlarmManagerUtils.getInstance().reduceCount(alarmType)
            //触发提醒
            // 开启一个service播放音乐
            val serviceIntent = Intent(context, MusicService::class.java)
            // Stopping first destroys any running instance, whose onDestroy stops its ringtone, so
            // each alarm starts with a fresh player.
            context.stopService(serviceIntent)
            context.startService(serviceIntent)
            //开启一个通知
            val mNotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val cancelIntent = Intent(context, HxnzAlarmReceiver::class.java)
            cancelIntent.action = alarmCancelAction
            cancelIntent.putExtra(alarmTypeKey, alarmType)
            // Request code 111 and the cancel action are the same for every alarm type, so one
            // PendingIntent is shared and FLAG_UPDATE_CURRENT replaces its type extra with the
            // latest one.
            val cancelPendingIntent = PendingIntent.getBroadcast(
                context,
                111,
                cancelIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            val appName = context.getString(R.string.app_name)
            val smallIcon = R.mipmap.push
            val notifyUtils = NotifyUtils(context, mNotificationManager, "kxyd_channel_red", appName, smallIcon)
            notifyUtils.setContentTitle(intent.getStringExtra(alarmTitleKey)).setContentText("点击取消")
                .setContentIntent(cancelPendingIntent).setAutoCancel(true).setDefaultSound().setTicker(appName)
                .setOngoing(false).setPriority(
                    Notification.PRIORITY_MIN
                ).setDefaultVibrate().setShowWhen(true).build().notify(2005)
            //最多播放一分钟
            Handler().postDelayed(
                StopMusicRunnable(context),
                ONE_MINUTE_MILLIS
            )
        }
    }
}
