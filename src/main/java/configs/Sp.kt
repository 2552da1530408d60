/*
 * All callers share the private "configs" file, so their keys must not collide.
 */
package configs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's one preferences file.
 */
fun getSp(context: Context): SharedPreferences {
    return context.getSharedPreferences("configs", Context.MODE_PRIVATE)
}
