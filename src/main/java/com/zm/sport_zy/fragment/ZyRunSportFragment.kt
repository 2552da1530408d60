/*
 * Inflates the layout in onCreateView, then on first resume, once ARouter has set position, fills
 * the title and text from the companion lists at that index and wires the back row to
 * router.back().
 */
package com.zm.sport_zy.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.hm.ysdzt.R
import com.zm.common.BaseFragment

/**
 * 运动保健: one page per equipment row of ZyRunFragment's left tab, position 0 to 3.
 */
@Route(path = "/hw_run/zy_sport_health")
class ZyRunSportFragment : BaseFragment() {

    @JvmField
    @Autowired
    var position: Int = 0

    private var rootView: View? = null

    private fun initView() {
        rootView?.apply {
            findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
                router.back()
            }
            // A position outside 0..3 throws IndexOutOfBoundsException here.
            findViewById<AppCompatTextView>(com.zm.sport_zy.R.id.tv_title).text = titles[position]
            findViewById<AppCompatTextView>(R.id.tv_content).setText(contents[position])
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.hw_run_sport_fragment, container, false)
        return rootView
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        initView()
    }

    companion object {
        /**
         * Entry i of titles belongs with entry i of contents, so both lists must keep the same
         * order and length.
         */
        private val titles = listOf("胸部器械", "背部器械", "腿部器械", "腰腹器械")
        private val contents = listOf(R.string.hw_sport_one, R.string.hw_sport_two, R.string.hw_sport_three, R.string.hw_sport_four)
    }
}
