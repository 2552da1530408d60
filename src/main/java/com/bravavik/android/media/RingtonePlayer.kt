/*
 * Plays the default alarm ringtone in a loop through one MediaPlayer created in the constructor.
 * The error listener and stop() both clear the player, after which play() and reset() do nothing.
 */
package com.bravavik.android.media

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager

class RingtonePlayer(val context: Context) : AlarmPlayer {

    private var player: MediaPlayer? = null

    init {
        player = MediaPlayer().apply {
            setOnErrorListener { mp, _, _ ->
                mp.stop()
                mp.release()
                // Clearing the field after release keeps later calls from reaching a released
                // player.
                player = null
                // Returning true tells MediaPlayer that the error was handled.
                true
            }
            setDataSource(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM))
        }
    }

    // Failures while starting are swallowed here
    private fun startPlayback() {
        player?.run {
            runCatching {
                // The stream type is set before prepare() so that playback uses the alarm stream.
                setAudioStreamType(AudioManager.STREAM_ALARM)
                isLooping = true
                prepare()
                start()
            }
        }
    }

    override fun play() {
        try {
            startPlayback()
        } catch (e: Exception) {
            reset()
            play()
        }
    }

    override fun reset() {
        player?.reset()
    }

    override fun stop() {
        try {
            player?.run {
                if (isPlaying) stop()
                release()
            }
        } finally {
            // finally clears the field even if release throws.
            player = null
        }
    }
}
