/*
 * Plays a ringtone while started: each start creates and plays a new RingtonePlayer and
 * destruction stops it, so HxnzAlarmReceiver and StopMusicRunnable control playback only by
 * starting and stopping the service.
 */
package com.zm.sport_zy.alarm

import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log
import com.bravavik.android.media.RingtonePlayer

class MusicService: Service() {

    private var player: RingtonePlayer? = null

    override fun onDestroy() {
        super.onDestroy()
        Log.d("AlarmTag", "onDestroy")
        player?.stop()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true)
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStart(intent: Intent, startId: Int) {
        super.onStart(intent, startId)
        Log.d("AlarmTag", "onStart")
        player = RingtonePlayer(this)
        player?.play()
    }
}
