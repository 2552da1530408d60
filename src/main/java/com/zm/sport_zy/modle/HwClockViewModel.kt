/*
 * Holds the daily check-in list in LiveData. The list is decoded from JSON in SharedPreferences,
 * or built from seven defaults when nothing is stored. loadClocks must run first, because
 * punchClock marks an item in the current value, updates its streak and time, posts the list and
 * saves it back under the same key.
 */
package com.zm.sport_zy.modle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bravavik.android.entity.ClockEntity
import com.bravavik.android.util.DateUtil
import com.zm.common.Kue
import com.zm.common.util.StringUtils
import com.zm.common.util.ToastUtils

import configs.getSp

import java.util.Date

class HwClockViewModel : ViewModel() {
    private val clocks = MutableLiveData<List<ClockEntity>>()
    /**
     * There are seven entries, and the defaults get ids 0 to 6 in this order, so each default id
     * matches its list index.
     */
    private val defaultTitles = listOf("每日打卡", "不喝碳酸饮料", "吃水果", "吃早饭", "运动", "多喝水", "早睡")
    private val spKey = "SP_CLOCK_LIST"
    fun getClocks(): MutableLiveData<List<ClockEntity>> {
        return clocks
    }

    fun loadClocks() {
        val clockListStr = getSp(Kue.kue).getString(spKey, "")
        if (!StringUtils.isEmpty(clockListStr)) {
            val tempClocks = Gson().fromJson<List<ClockEntity>>(
                clockListStr,
                ClockListType().type
            )
            if (null != tempClocks && tempClocks.isNotEmpty()) {
                tempClocks.forEach {
                    // lastClockTime is the value saved by punchClock; more than 86,400,000 ms past
                    // it resets the streak.
                    if (System.currentTimeMillis() - it.lastClockTime > 24 * 60 * 60 * 1000) {
                        //上一天没有打卡，连续打卡时间清零
                        it.continueTime = 0
                    }
                    // Once the saved time has passed, the item can be punched again.
                    if (System.currentTimeMillis() > it.lastClockTime) {

                        //第二天才需要打卡
                        it.isClockFlag = false
                    }
                }
                // postValue delivers later on the main thread, so reading value straight after may
                // not see this list yet.
                clocks.postValue(tempClocks)
                return
            }
        }

        // 没有数据，生成默认的打卡列表
        val defaultClocks = arrayListOf<ClockEntity>()
        for (i in 0..6) {
            defaultClocks.add(ClockEntity(i, defaultTitles[i], false, 0, 0))
        }
        clocks.postValue(defaultClocks)
    }

    fun getDefaultTitles(): List<String> {
        return defaultTitles
    }

    fun getSpKey(): String {
        return spKey
    }

    /**
     * 开始打卡
     */
    fun punchClock(clockId: Int) {
        // If the list posted by loadClocks has not arrived yet, value is null and the else branch
        // shows the already-punched toast.
        val tempClocks = clocks.value
        // clockId is used as a list index, so it must lie within the list's size.
        val clockEntity = tempClocks?.get(clockId)
        if (clockEntity != null && !clockEntity.isClockFlag) {
            ToastUtils.toast("打卡成功")
            clockEntity.isClockFlag = true
            val time = DateUtil.getDayLastTime(Date()).time
            if (System.currentTimeMillis() - time > 24 * 60 * 60 * 1000) {
                // 初始化数据后未今天第一次打卡
                clockEntity.continueTime = 0
            } else {
                // 连续打卡加1
                clockEntity.continueTime = clockEntity.continueTime + 1
            }
            clockEntity.lastClockTime = time
            clocks.postValue(tempClocks)
            // The changed list is saved whole as JSON; apply writes the preferences
            // asynchronously.
            val clockListStr = Gson().toJson(tempClocks)
            val spEdit = getSp(Kue.kue).edit()
            spEdit.putString(spKey, clockListStr)
            spEdit.apply()
        } else {
            ToastUtils.toast("当天已打卡，明天再来吧~")
        }
    }

    class ClockListType : TypeToken<List<ClockEntity>>()

}
