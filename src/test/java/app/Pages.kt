/*
 * Drive the real launcher activity and treat the fragment added last as the visible page, since
 * pushed pages are added after the ones they hide.
 */
package app

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The app as a user opens it: the launcher activity, resumed. */
fun launchApp(): FragmentActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

/** The page on top. */
val FragmentActivity.page: Fragment get() = supportFragmentManager.fragments.last()

fun <T : View> FragmentActivity.view(id: Int): T = page.requireView().findViewById(id)

/** Taps a view of the page on top and lets the main thread run what it posted. */
fun FragmentActivity.tap(id: Int) {
    view<View>(id).performClick()
    // Runs work posted by the click, such as committed fragment transactions, before the test
    // checks.
    shadowOf(Looper.getMainLooper()).idle()
}
