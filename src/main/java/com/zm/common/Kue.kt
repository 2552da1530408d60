/*
 * Reading kue before MyApplication.onCreate sets it throws UninitializedPropertyAccessException.
 */
package com.zm.common

import android.content.Context

/**
 * Holds the application Context, set once when the app starts.
 */
object Kue {
    lateinit var kue: Context
}
