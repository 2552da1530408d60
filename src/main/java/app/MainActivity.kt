/*
 * Shows ZyRunFragment at start and offers the back key to the top page first.
 */
package app

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zm.common.BaseFragment
import com.zm.sport_zy.fragment.ZyRunFragment

/**
 * The launcher: hosts the pages, the sport page first.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity gets its pages back from the fragment manager, so adding here again
        // would stack a second sport page.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, ZyRunFragment()).commit()
        }
    }

    /**
     * The page on top sees the back key first; otherwise it is popped.
     */
    override fun onBackPressed() {
        if ((supportFragmentManager.fragments.lastOrNull() as? BaseFragment)?.onBackPressed() != true) {
            super.onBackPressed()
        }
    }
}
