/*
 * Common playback contract for alarm sounds: start, reset and stop.
 */
package com.bravavik.android.media

// 定义播放器接口
interface AlarmPlayer {
    fun play()
    fun reset()
    fun stop()
}
