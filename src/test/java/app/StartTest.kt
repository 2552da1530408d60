/*
 * Starts whichever activity the manifest declares as launcher, so a wrong manifest entry fails
 * here; checks the sport page and its first row, then renders the window to a PNG.
 */
package app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.hm.ysdzt.R
import com.zm.sport_zy.fragment.ZyRunFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The start: the manifest's launcher activity shows the sport page; its screen goes to target/screen.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest {
    @Test
    fun launcherShowsSportPage() {
        val app = RuntimeEnvironment.getApplication()
        // !! fails at once when the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, launch).setup().get() as FragmentActivity

        assertTrue(activity.page is ZyRunFragment && activity.page.isVisible)
        assertEquals("胸部器械", activity.view<TextView>(R.id.tv_one).text)
        assertTrue(activity.view<android.view.View>(R.id.iv_top).isShown)

        val root = activity.window.decorView
        // The qualifiers give a 360 by 640 dp screen at 2 px per dp, so about 720 by 1280 pixels.
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // Real pixels are drawn because the class runs in NATIVE graphics mode.
        root.draw(Canvas(screen))
        File("target/screen.png").outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
