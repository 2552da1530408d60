/*
 * Builds a menu page with two tabs, four option rows and a top image. onCreateView inflates the
 * layout, and onFragmentFirstVisible runs initView, which looks up the views and attaches every
 * click listener. The tab listeners swap the highlight drawables, relabel the four options and set
 * selectedIndex. The four content rows call openSection with indices 0 to 3, and openSection reads
 * selectedIndex to pick which detail route receives that index as "position". The top image pushes
 * its own route with no parameters.
 */
package com.zm.sport_zy.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.hm.ysdzt.R
import com.zm.common.BaseFragment

class ZyRunFragment : BaseFragment() {

    private var rootView:View? = null
    private var leftTab:AppCompatTextView? = null
    private var rightTab:AppCompatTextView? = null
    private var option1:AppCompatTextView? = null
    private var option2:AppCompatTextView? = null
    private var option3:AppCompatTextView? = null
    private var option4:AppCompatTextView? = null
    private var topImage:AppCompatImageView? = null
    private var contentOne:LinearLayout? = null
    private var contentTwo:LinearLayout? = null
    private var contentThree:LinearLayout? = null
    private var contentFour:LinearLayout? = null

    //0 运动保健
    //1 全身运动
    //默认运动保健
    private var selectedIndex = 0

    private fun initView(){
        rootView?.apply {
               leftTab = findViewById(R.id.tv_title_left)
               rightTab = findViewById(R.id.tv_title_right)
               option1 = findViewById(com.zm.sport_zy.R.id.tv_one)
               option2 = findViewById(R.id.tv_two)
               option3 = findViewById(R.id.tv_three)
               option4 = findViewById(R.id.tv_four)
               contentOne = findViewById(R.id.ll_content_one)
               contentTwo = findViewById(R.id.ll_content_two)
               contentThree = findViewById(R.id.ll_content_three)
               contentFour = findViewById(R.id.ll_content_four)
               topImage = findViewById(R.id.iv_top)
        }

        // Tapping the tab that is already selected repeats the same assignments, so nothing
        // visible changes.
        leftTab?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                  leftTab?.setBackgroundResource(R.drawable.hw_run_select)
                  rightTab?.setBackgroundResource(R.drawable.hw_run_un_select)
                  option1?.text = "胸部器械"
                  option2?.text = "背部器械"
                  option3?.text = "腿部器械"
                  option4?.text = "腰腹器械"
                  selectedIndex = 0
            }

        })

        // These four labels must stay in the same order as ZyRunBodyFragment's positions 0 to 3,
        // which set identical page titles. Reordering them here alone would make a row open the
        // wrong page.
        rightTab?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                leftTab?.setBackgroundResource(R.drawable.hw_run_un_select)
                rightTab?.setBackgroundResource(R.drawable.hw_run_select)
                option1?.text = "上肢训练"
                option2?.text = "下肢训练"
                option3?.text = "腹部训练"
                option4?.text = "全身训练"
                selectedIndex = 1
            }
        })

        topImage?.setOnClickListener(object :View.OnClickListener{
            //运动疗愈
            override fun onClick(p0: View?) {
                router.push("/hw_run/zy_body_running_health")
            }
        })

        // Rows one to four map to positions 0 to 3 in order. That index only counts rows; its
        // meaning depends on which tab set selectedIndex.
        contentOne?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                openSection(0)
            }
        })

        contentTwo?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                openSection(1)
            }
        })

        contentThree?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                openSection(2)
            }
        })

        contentFour?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                openSection(3)
            }
        })
    }

    /**
     * The map key must be "position", the argument key the target's injector reads. For example,
     * if the right tab was tapped and then contentThree, this pushes "/hw_run/zy_body_health" with
     * position 2, and that page shows its abdominal branch.
     */
    private fun openSection(position: Int){
        //运动保健
        if(selectedIndex==0){
            router.push("/hw_run/zy_sport_health", mapOf("position" to position))
        }
        else{
           //全身运动
            router.push("/hw_run/zy_body_health", mapOf("position" to position))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This layout comes from com.zm.sport_zy.R, while most view ids above come from
        // com.hm.ysdzt.R.
        rootView = inflater.inflate(com.zm.sport_zy.R.layout.hw_run_fragment,container,false)
        return rootView
    }

    /**
     * Listeners are attached only here, so taps before the first visibility callback do nothing.
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
