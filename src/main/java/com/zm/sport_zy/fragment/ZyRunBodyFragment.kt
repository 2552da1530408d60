/*
 * Shows one of four body-training detail pages, chosen by position. onCreateView inflates the
 * layout into rootView, and BaseFragment's onFragmentFirstVisible callback then runs initView.
 * initView finds the child views under rootView, wires the back button, and fills the page title
 * and two exercise cards for the chosen position. position is read only once, inside initView, so
 * its routed value must be injected before the fragment first becomes visible. ZyRunFragment sends
 * that value as "position" when its second tab is selected.
 */
package com.zm.sport_zy.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.hm.ysdzt.R
import com.zm.common.BaseFragment

/**
 * 全身运动
 * **/
@Route(path = "/hw_run/zy_body_health")
class ZyRunBodyFragment : BaseFragment()  {

    @JvmField
    @Autowired
    var position: Int = 0

    /**
     * Holds the inflated layout. initView looks up views only under it, so onCreateView must run
     * first; if rootView is still null, every view field stays null and each later ?. call does
     * nothing.
     */
    private var rootView:View? = null
    private var backLayout:LinearLayout? = null
    private var topLayout:RelativeLayout? = null
    private var bottomLayout:RelativeLayout? = null
    private var topTitle:AppCompatTextView? = null
    private var bottomTitle:AppCompatTextView? = null
    private var topContent:AppCompatTextView? = null
    private var bottomContent:AppCompatTextView? = null
    private var titleView:AppCompatTextView? = null

    /**
     * Each page has the same structure: the top and bottom cards get a background image, a heading
     * and a body string, and the page title is set to match position.
     */
    private fun initView(){
        rootView?.apply {
            backLayout = findViewById(R.id.ll_back)
            topLayout = findViewById(R.id.rl_top)
            bottomLayout = findViewById(R.id.rl_bottom)
            topTitle = findViewById(R.id.tv_body_top_title)
            bottomTitle = findViewById(R.id.tv_body_bottom_title)
            topContent = findViewById(R.id.tv_top_content)
            bottomContent = findViewById(R.id.tv_bottom_content)
            titleView = findViewById(com.zm.sport_zy.R.id.tv_title)
        }

        backLayout?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
               // router is inherited from BaseFragment.
               router.back()
            }

        })

        // Values outside 0..3 match no branch, so the views keep whatever the layout defines. For
        // example, position 2 selects the *_three images and strings together with the third
        // title, which is the same label ZyRunFragment shows on its third option under the second
        // tab.
        when(position){
            0->{
                topLayout?.setBackgroundResource(R.mipmap.hw_body_top_one)
                bottomLayout?.setBackgroundResource(R.mipmap.hw_body_bottom_one)
                topTitle?.text = "俯卧撑"
                bottomTitle?.text = "俯身哑铃划船"
                titleView?.text="上肢训练"
                topContent?.text =getString(R.string.hw_body_top_one)
                bottomContent?.text =getString(R.string.hw_body_bottom_one)
            }
            1->{
                topLayout?.setBackgroundResource(R.mipmap.hw_body_top_two)
                bottomLayout?.setBackgroundResource(R.mipmap.hw_body_bottom_two)
                topTitle?.text = "高脚杯深蹲"
                bottomTitle?.text = "侧卧举腿"
                titleView?.text="下肢训练"
                topContent?.text =getString(R.string.hw_body_top_two)
                bottomContent?.text =getString(R.string.hw_body_bottom_two)
            }
            2->{
                topLayout?.setBackgroundResource(R.mipmap.hw_body_top_three)
                bottomLayout?.setBackgroundResource(R.mipmap.hw_body_bottom_three)
                topTitle?.text = "平板支撑"
                bottomTitle?.text = "双手两头起"
                titleView?.text="腹部训练"
                topContent?.text =getString(R.string.hw_body_top_three)
                bottomContent?.text =getString(R.string.hw_body_bottom_three)
            }
            3->{
                topLayout?.setBackgroundResource(R.mipmap.hw_body_top_four)
                bottomLayout?.setBackgroundResource(R.mipmap.hw_body_bottom_four)
                topTitle?.text = "男生版波比跳"
                bottomTitle?.text = "女生版波比跳"
                titleView?.text = "全身训练"
                topContent?.text =getString(R.string.hw_body_top_four)
                bottomContent?.text =getString(R.string.hw_body_bottom_four)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false for attachToRoot leaves attaching the view to the fragment system, which
        // adds the returned view to container itself.
        rootView = inflater.inflate(R.layout.hw_run_body_fragment,container,false)
        return rootView
    }

    /**
     * Because initView runs here rather than in onCreateView, the cards show only the layout
     * defaults until BaseFragment reports the first visibility.
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
