/*
 * Shows short toasts through the application Context, so callers need no Activity.
 */
package com.zm.common.util

import android.widget.Toast
import com.zm.common.Kue

object ToastUtils {
    fun toast(msg: String) {
        Toast.makeText(Kue.kue, msg, Toast.LENGTH_SHORT).show()
    }
}
