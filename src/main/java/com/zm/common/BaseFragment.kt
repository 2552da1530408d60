/*
 * Subclasses inflate in onCreateView and fill their views in onFragmentFirstVisible, where
 * @Autowired fields are already injected; Router.push hides the calling page instead of removing
 * it, so its views and state last until the pushed page is popped.
 */
package com.zm.common

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Page of the app: gets its @Autowired fields from ARouter and onFragmentFirstVisible() once, when
 * first shown; `router` opens other pages by route in the same container, with a back stack.
 */
abstract class BaseFragment : Fragment() {
    val router = Router()

    /**
     * Per instance: a recreated page runs both again.
     */
    private var firstVisible = true

    override fun onResume() {
        super.onResume()
        if (firstVisible) {
            firstVisible = false
            ARouter.getInstance().inject(this)
            onFragmentFirstVisible()
        }
    }

    open fun onFragmentFirstVisible() {
    }

    /**
     * Called on the system back key while this page is on top; true means it was handled here.
     */
    open fun onBackPressed(): Boolean {
        return false
    }

    inner class Router {
        fun push(path: String, params: Map<String, Any> = emptyMap()) {
            val postcard = ARouter.getInstance().build(path)
            // Only Int keeps its type; other values arrive as text, e.g. 2L as "2".
            params.forEach { (key, value) ->
                if (value is Int) postcard.withInt(key, value) else postcard.withString(key, value.toString())
            }
            // The back stack entry is named by path; popBackStack undoes the hide and the add
            // together.
            parentFragmentManager.beginTransaction()
                .hide(this@BaseFragment)
                .add(id, postcard.navigation() as Fragment)
                .addToBackStack(path)
                .commit()
        }

        fun back() {
            parentFragmentManager.popBackStack()
        }
    }
}
