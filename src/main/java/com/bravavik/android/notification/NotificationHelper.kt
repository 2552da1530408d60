/*
 * Chains settings onto one Notification.Builder: the constructor makes the channel and builder,
 * each setter returns this NotifyUtils, and notify posts. Once build() has run, later setters no
 * longer reach what is posted; without build(), notify uses the settings current at that moment.
 */
package com.bravavik.android.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build

object NotificationHelper {
    /**
     * Builds one notification on channelId (created on O+) and posts it on manager.
     */
    class NotifyUtils(
        context: Context,
        private val manager: NotificationManager,
        channelId: String,
        channelName: String,
        smallIcon: Int
    ) {
        private val builder: Notification.Builder
        private var defaults = 0
        private var notification: Notification? = null

        init {
            // Before Android O there are no channels, so the builder is made without one; from O
            // on, the channel must exist for notifications posted on it to show.
            builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(
                    NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
                )
                Notification.Builder(context, channelId)
            } else {
                Notification.Builder(context)
            }
            builder.setSmallIcon(smallIcon)
        }

        fun setContentTitle(title: CharSequence?) = apply { builder.setContentTitle(title) }

        fun setContentText(text: CharSequence?) = apply { builder.setContentText(text) }

        fun setContentIntent(intent: PendingIntent) = apply { builder.setContentIntent(intent) }

        fun setAutoCancel(autoCancel: Boolean) = apply { builder.setAutoCancel(autoCancel) }

        fun setTicker(ticker: CharSequence?) = apply { builder.setTicker(ticker) }

        fun setOngoing(ongoing: Boolean) = apply { builder.setOngoing(ongoing) }

        fun setPriority(priority: Int) = apply { builder.setPriority(priority) }

        fun setShowWhen(showWhen: Boolean) = apply { builder.setShowWhen(showWhen) }

        fun setDefaultSound() = addDefaults(Notification.DEFAULT_SOUND)

        fun setDefaultVibrate() = addDefaults(Notification.DEFAULT_VIBRATE)

        /**
         * setDefaults replaces the builder's flags, so each flag is ORed into defaults and the
         * whole set is passed again; sound then vibrate keeps both, DEFAULT_SOUND or
         * DEFAULT_VIBRATE.
         */
        private fun addDefaults(flag: Int) = apply {
            defaults = defaults or flag
            builder.setDefaults(defaults)
        }

        fun build() = apply { notification = builder.build() }

        fun notify(id: Int) {
            // Posting again under the same id replaces the notification shown for it.
            manager.notify(id, notification ?: builder.build())
        }
    }
}
