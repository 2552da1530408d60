/*
 * Stops MusicService when run; HxnzAlarmReceiver posts it one minute after an alarm starts.
 */
package com.zm.sport_zy.alarm

import android.content.Context
import android.content.Intent
import android.util.Log

class StopMusicRunnable(private val context: Context) : Runnable {
    override fun run() {
        Log.d("AlarmTag", "停止闹钟播放")
        context.stopService(Intent(context, MusicService::class.java))
    }

}
