/*
 * Runs a stopwatch for a body-running screen and keeps a per-day clock-in record for four buttons.
 * A Handler message chain ticks once a second while running, adds a second to the session and
 * writes the grand total to preferences on every tick, so the total survives leaving the screen.
 * Pause, stop and resume only remove or post the tick message and adjust the two counters.
 * Clock-in taps append a position and day entry to a JSON array stored as a string, and
 * restoreClockInState repaints the matching buttons from it.
 */
package com.zm.sport_zy.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.hm.ysdzt.R
import com.bravavik.android.date.DateUtils
import com.zm.common.BaseFragment
import com.zm.common.Kue
import com.zm.common.util.LogUtils
import com.zm.common.util.StringUtils
import com.zm.module.walk.core.SportStepJsonUtils
import configs.getSp
import org.json.JSONArray
import org.json.JSONObject

@Route(path = "/hw_run/zy_body_running_health")
class ZyBodyRunningFragment: BaseFragment() {
    private var rootView: View? = null
    private var llBack: LinearLayout? = null
    /**
     * Incremented once per one-second tick: the seconds of the current session.
     */
    private var elapsedSeconds: Long = 0

    /**
     * Total saved before this session; the stored total is always elapsedSeconds +
     * historicalSeconds.
     */
    private var historicalSeconds: Long = 0

    private var suspendView: AppCompatImageView? = null
    private var stopView: AppCompatImageView? = null
    private var goonView: AppCompatImageView? = null
    private var timeView: AppCompatTextView? = null

    private var dkOneView: AppCompatTextView? = null
    private var dkTwoView: AppCompatTextView? = null
    private var dkThreeView: AppCompatTextView? = null
    private var dkFourView: AppCompatTextView? = null
    /**
     * Bound to the looper of the thread that constructs the fragment; every tick is a MSG_TICK
     * message posted here, so removing MSG_TICK is how the timer stops.
     */
    private var handler: Handler = Handler(TimerCallback())

    @JvmField
    @Autowired
    var position: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(
            R.layout.hw_body_running_fragment,
            container,
            false
        )
        return rootView
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, a pending tick would keep incrementing and persisting after the views are
        // gone.
        handler.removeMessages(MSG_TICK)
    }

    override fun onBackPressed(): Boolean {
        //退出时停止计时
        handler.removeMessages(MSG_TICK)
        return super.onBackPressed()
    }

    private fun initView() {
        llBack = rootView?.findViewById(R.id.ll_back)

        suspendView = rootView?.findViewById(R.id.running_suspend)
        stopView = rootView?.findViewById(R.id.running_stop)
        goonView = rootView?.findViewById(R.id.running_goon)
        timeView = rootView?.findViewById(R.id.running_time)

        dkOneView = rootView?.findViewById(R.id.tv_dk_one)
        dkTwoView = rootView?.findViewById(R.id.tv_dk_two)
        dkThreeView = rootView?.findViewById(R.id.tv_dk_three)
        dkFourView = rootView?.findViewById(R.id.tv_dk_four)
        // 恢复时间
        val sumTime = getSp(Kue.kue).getLong(KEY_SUM_TIME, 0L)
        LogUtils.debug(TAG, "历史总时间为$sumTime")
        historicalSeconds = sumTime
        // Passing true lets this first restore wipe records left from an earlier day.
        restoreClockInState(true)

        llBack?.setOnClickListener {
            handler.removeMessages(MSG_TICK)
            router.back()
        }

        suspendView?.setOnClickListener {
            suspendView?.visibility = View.GONE
            goonView?.visibility = View.VISIBLE
            // Pause keeps elapsedSeconds, so resuming continues the same session.
            handler.removeMessages(MSG_TICK)
        }
        stopView?.setOnClickListener {
            suspendView?.visibility = View.GONE
            goonView?.visibility = View.VISIBLE
            // Re-reading the stored total folds the session into history before clearing it: with
            // historicalSeconds 100 and elapsedSeconds 30 the store holds 130, so after stop
            // historicalSeconds is 130 and the next tick stores 131 while the display restarts
            // from zero.
            historicalSeconds = getSp(Kue.kue).getLong(KEY_SUM_TIME, 0L)
            elapsedSeconds = 0
            handler.removeMessages(MSG_TICK)
            timeView?.text = "00:00:00"
        }
        goonView?.setOnClickListener {
            suspendView?.visibility = View.VISIBLE
            goonView?.visibility = View.GONE
            // Hiding this button while the timer runs keeps it from queuing a second tick chain.
            handler.sendEmptyMessageDelayed(MSG_TICK, ONE_SECOND_MILLIS)
        }

        dkOneView?.setOnClickListener {
            saveClockInRecord(0)
        }

        dkTwoView?.setOnClickListener {
            saveClockInRecord(1)
        }

        dkThreeView?.setOnClickListener {
            saveClockInRecord(2)
        }

        dkFourView?.setOnClickListener {
            saveClockInRecord(3)
        }
    }

    /**
     * Reads the stored array, appends an entry for this position and today unless one exists,
     * writes the array back either way, then repaints. Example: with one entry for position 0
     * today, tapping button 0 leaves one entry and tapping button 2 adds a second. An empty stored
     * string starts a new array; a malformed one makes JSONArray throw JSONException.
     */
    private fun saveClockInRecord (position: Int) {
        val record = getSp(Kue.kue).getString(KEY_DK_RECORD, "")
        var jsonArray = JSONArray()
        if (StringUtils.isEmpty(record).not()) {
            jsonArray = JSONArray(record)
        }
        var isHas = false
        for (index in 0 until jsonArray.length()) {
            val json = jsonArray.get(index) as JSONObject
            val p = json.getInt("position")
            val d = json.getString("currentDay")
            if (d == DateUtils.getCurrentDay() && position == p) {
                isHas = true
                break
            }
        }
        if (isHas.not()) {
            val json = JSONObject()
            json.put("position", position)
            json.put("currentDay", DateUtils.getCurrentDay())
            jsonArray.put(json)
        }
        val editor = getSp(Kue.kue).edit()
        editor.putString(KEY_DK_RECORD, jsonArray.toString())
        editor.apply()
        LogUtils.debug(TAG, "当前保存的打卡数据$jsonArray")
        // Called with the default false, so this repaint never clears records.
        restoreClockInState()
    }

    /**
     * Writes session plus history, so the stored value is the grand total rather than the session
     * length.
     */
    private fun persistSumTime() {
        LogUtils.debug(TAG, "当前时间为$elapsedSeconds")
        val editor = getSp(Kue.kue).edit()
        editor.putLong(KEY_SUM_TIME, elapsedSeconds + historicalSeconds)
        editor.apply()
    }

    /**
     * Only marks buttons as clocked in for entries dated today, compared by string equality with
     * DateUtils.getCurrentDay(); it never resets a button, and positions outside 0 to 3 match no
     * branch.
     */
    private fun restoreClockInState(isCurrentDataClearDate: Boolean = false) {
        val record = getSp(Kue.kue).getString(KEY_DK_RECORD, "")
        if (StringUtils.isEmpty(record).not()) {
            var jsonArray = JSONArray(record)
            var isClearDate = false
            // Only the first entry's date is checked; when it differs from today every entry is
            // dropped and the stored string emptied.
            if (isCurrentDataClearDate && jsonArray.length() > 0) {
                val json = jsonArray.get(0) as JSONObject
                if (json.getString("currentDay") != DateUtils.getCurrentDay()) {
                    // 日期对不上，清空
                    isClearDate = true
                }
            }
            if (isClearDate) {
                jsonArray = JSONArray()
                val editor = getSp(Kue.kue).edit()
                editor.putString(KEY_DK_RECORD, "")
                editor.apply()
            }
            for (i in 0 until jsonArray.length()) {
                val json = jsonArray.get(i) as JSONObject
                val p = json.getInt("position")
                val d = json.getString("currentDay")
                if (d == DateUtils.getCurrentDay()) {
                    when (p) {
                        0 -> {
                            dkOneView?.setBackgroundResource(R.drawable.hw_body_dk)
                            dkOneView?.text = "已打卡"
                            // The text colour is set only while the fragment is attached to an
                            // activity; background and text are set regardless.
                            activity?.run {
                                dkOneView?.setTextColor(ContextCompat.getColor(this, com.zm.sport_zy.R.color.white))
                            }
                        }
                        1 -> {
                            dkTwoView?.setBackgroundResource(R.drawable.hw_body_dk)
                            dkTwoView?.text = "已打卡"
                            activity?.run {
                                dkTwoView?.setTextColor(ContextCompat.getColor(this, com.zm.sport_zy.R.color.white))
                            }
                        }
                        2 -> {
                            dkThreeView?.setBackgroundResource(R.drawable.hw_body_dk)
                            dkThreeView?.text = "已打卡"
                            activity?.run {
                                dkThreeView?.setTextColor(ContextCompat.getColor(this, com.zm.sport_zy.R.color.white))
                            }
                        }
                        3 -> {
                            dkFourView?.setBackgroundResource(R.drawable.hw_body_dk)
                            dkFourView?.text = "已打卡"
                            activity?.run {
                                dkFourView?.setTextColor(ContextCompat.getColor(this, com.zm.sport_zy.R.color.white))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each tick increments, persists and displays, then reposts itself, forming a one-second chain
     * until MSG_TICK messages are removed. Returning false lets Handler also call its own
     * handleMessage, which a plain Handler leaves empty.
     */
    inner class TimerCallback : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            if (msg.what == MSG_TICK) {
                elapsedSeconds ++
                persistSumTime()
                // The label shows only the session seconds, not the stored total.
                timeView?.text = SportStepJsonUtils.getTimeByHourStep(elapsedSeconds)
                handler.sendEmptyMessageDelayed(MSG_TICK, ONE_SECOND_MILLIS)
            }
            return false
        }
    }

    companion object {
        const val TAG = "ZyBodyRunningFragment"

        private const val ONE_SECOND_MILLIS = 1000L

        private const val MSG_TICK = 3

        /**
         * Preference key for the grand total in seconds; changing this string orphans values
         * already saved under it.
         */
        const val KEY_SUM_TIME = "runnning_body_sum_time"

        /**
         * Preference key for the JSON array string of clock-in entries; changing it likewise
         * orphans saved records.
         */
        const val KEY_DK_RECORD = "runnning_dk_record"
    }
}
