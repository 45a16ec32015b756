/*
 * Runs a guide screen whose RecyclerView rows are added one function type at a time, while a
 * counter read from FunctionViewModel drives the background, status image and animation view. Any
 * row tap or the defend button sets defendClicked, which stops the 5-second auto-start of the
 * wifi-defend item. Taps record the type in FunctionViewModel, send tracking events, then after
 * 500 ms add the matching adapter row and call refreshUi. An event-bus observer adds rows for
 * every type not yet recorded. Leaving by the button or back posts an event-bus message before
 * finishing.
 */
package com.a.c.ac

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.we.b.R
import com.we.b.databinding.ActivityFunctionGuideBinding
import com.we.b.toolmodel.adapter.FunctionGuideAdapter
import com.we.b.toolmodel.type.FunctionGuideItemType
import com.we.b.toolmodel.vm.FunctionViewModel
import com.zzz.xx.base.activity.AbstractActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ActivityStateHelper
import unnamed.EventBusHelper
import unnamed.EventTracker
import unnamed.StatisticsReporter
import unnamed.StringDecoder
import unnamed.hide
import unnamed.show

/**
 * 功能指导页面Activity
 */
@Route(path = "/wifi/FunctionGuideActivity")
class GnydActivity : AbstractActivity<ActivityFunctionGuideBinding>() {

    // wifi一键防御按钮点击标记
    private var defendClicked = false

    // 功能列表adapter
    private lateinit var adapter: FunctionGuideAdapter

    /**
     * Recomputes the counter and visuals on every resume, including the first one after initView.
     */
    override fun onResume() {
        super.onResume()
        refreshUi()
    }

    override fun initData() {
        // The coroutine lives in lifecycleScope, so it is cancelled if the activity is destroyed
        // first; defendClicked is read only once the 5 seconds have passed, so a tap at any time
        // before then prevents the auto-start.
        lifecycleScope.launch {
            delay(5000)
            // wifi一键防御按钮没有点击，延迟5秒后自动添加wifi一键防御item
            if (!defendClicked) {
                // The type is recorded now, but startDefend adds the row only after another 500
                // ms, so the auto path shows the row about 5.5 s after start.
                FunctionViewModel.addItem(FunctionGuideItemType.TYPE_WIFI_DEFEND)
                startDefend()
            }
        }
        // The observer is bound to this activity as lifecycle owner, and the posted Int value is
        // ignored.
        EventBusHelper.observe<Int>(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this) {
            checkFunctionItems()
        }
    }

    override fun initView() {
        ActivityStateHelper.setActive(this, true)
        EventTracker.initialize(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // Loaded before the list is built, because refreshUi and the tap handlers read this state.
        FunctionViewModel.load()
        // wifi一键防御按钮点击
        binding.defendButton.setOnClickListener {
            // Marking the flag keeps the pending auto-start from adding the defend item if its
            // coroutine is still running.
            defendClicked = true
            exitPage()
        }
        // 初始化列表
        binding.recyclerView.apply {
            this@GnydActivity.adapter = FunctionGuideAdapter {
                // 点击item后记录该功能项，埋点并延迟刷新adapter
                defendClicked = true
                // The type is recorded at once; the visible row and the counter follow only after
                // the 500 ms delay below.
                FunctionViewModel.addItem(it.type)
                when (it.type) {
                    FunctionGuideItemType.TYPE_TRAFFIC_SAFE -> {
                        EventTracker.trackEvent(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        StatisticsReporter.report(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) to true
                        )
                        // All three tap branches follow the same pattern: wait 500 ms, add the
                        // row, then refresh. If the activity finishes within that time, the row is
                        // never added.
                        lifecycleScope.launch {
                            delay(500)
                            this@GnydActivity.adapter.addTrafficSafe()
                            refreshUi()
                        }
                    }
                    FunctionGuideItemType.TYPE_SIGNAL_OPT -> {
                        EventTracker.trackEvent(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        StatisticsReporter.report(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) to true
                        )
                        lifecycleScope.launch {
                            delay(500)
                            this@GnydActivity.adapter.addSignalOpt()
                            refreshUi()
                        }
                    }
                    FunctionGuideItemType.TYPE_WIFI_SAFE -> {
                        EventTracker.trackEvent(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        StatisticsReporter.report(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) to true
                        )
                        lifecycleScope.launch {
                            delay(500)
                            this@GnydActivity.adapter.addWifiSafe()
                            refreshUi()
                        }
                    }
                    FunctionGuideItemType.TYPE_WIFI_DEFEND -> {
                        // startDefend performs its own tracking and delayed row addition, so no
                        // separate events are sent here.
                        startDefend()
                    }
                }
            }
            layoutManager = LinearLayoutManager(this@GnydActivity)
            adapter = this@GnydActivity.adapter
        }
    }

    // activity退出
    private fun exitPage() {
        // The message is posted before finish so it goes out on both exit paths.
        EventBusHelper.post<String>(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        finish()
    }

    /**
     * 埋点后延迟添加wifi一键防御项并刷新ui
     */
    private fun startDefend() {
        EventTracker.trackEvent(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        StatisticsReporter.report(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) to true
        )
        lifecycleScope.launch {
            delay(500)
            adapter.addWifiDefend()
            refreshUi()
        }
    }

    /**
     * 统一更新ui，计数文案以及各view是否显示
     */
    private fun refreshUi() {
        // The count comes from FunctionViewModel, not from the adapter's row count.
        val count = FunctionViewModel.getCount()
        // ui相关更新
        binding.countText.text = "$count"
        // Any positive count shows the exception background and repositions the animation view;
        // zero or less shows the finished state.
        if (count > 0) {
            binding.defendText.show()
            binding.statusImage.hide()
            binding.bgImage.setImageResource(R.drawable.wifi_bg_function_guide_exception)
            adjustLayoutMargin()
        } else {
            // 全部完成，显示已完成背景
            binding.animView.烩縺盄搷泺僮弻亷嗘蜡燏覘()
            binding.animView.show()
            binding.defendText.hide()
            binding.statusImage.show()
            binding.bgImage.setImageResource(R.drawable.wifi_bg_function_guide_finish)
        }
    }

    /**
     * 根据当前功能项对动画view进行定位
     */
    private fun adjustLayoutMargin() {
        // 动画view
        if (FunctionViewModel.getCount() > 0) {
            // The view stays hidden while items remain; only its top margin is prepared here.
            binding.animView.hide()
            val layoutParams = binding.animView.layoutParams
            if (layoutParams is ConstraintLayout.LayoutParams) {
                // 按当前的功能项设置上边距
                layoutParams.topMargin = when (FunctionViewModel.currentType()) {
                    // The offsets rise by 106 dp per type: 34, 140, 246, 352. This when has no
                    // else branch, so it must cover every FunctionGuideItemType value, and a new
                    // type needs its own margin here.
                    FunctionGuideItemType.TYPE_WIFI_DEFEND -> {
                        resources.getDimensionPixelSize(R.dimen.base_dp_34)
                    }
                    FunctionGuideItemType.TYPE_WIFI_SAFE -> {
                        resources.getDimensionPixelSize(R.dimen.base_dp_140)
                    }
                    FunctionGuideItemType.TYPE_SIGNAL_OPT -> {
                        resources.getDimensionPixelSize(R.dimen.base_dp_246)
                    }
                    FunctionGuideItemType.TYPE_TRAFFIC_SAFE -> {
                        resources.getDimensionPixelSize(R.dimen.base_dp_352)
                    }
                }
            }
            // Reassigning layoutParams requests a new layout, which makes the changed topMargin
            // take effect.
            binding.animView.layoutParams = layoutParams
        }
    }

    /**
     * 根据items的类型更新列表
     */
    private fun checkFunctionItems() {
        // Rows are added to the adapter only, without recording the types in FunctionViewModel, so
        // the count read by refreshUi is not changed by this method.
        val items = FunctionViewModel.getItems()
        if (!items.contains(FunctionGuideItemType.TYPE_WIFI_DEFEND)) {
            adapter.addWifiDefend()
        }
        // wifi检测
        if (!items.contains(FunctionGuideItemType.TYPE_WIFI_SAFE)) {
            adapter.addWifiSafe()
        }
        // 信号优化
        if (!items.contains(FunctionGuideItemType.TYPE_SIGNAL_OPT)) {
            adapter.addSignalOpt()
        }
        // 网络传输
        if (!items.contains(FunctionGuideItemType.TYPE_TRAFFIC_SAFE)) {
            adapter.addTrafficSafe()
        }
        refreshUi()
    }

    /**
     * super is not called; exitPage finishes the activity itself, so a back press also posts the
     * exit message.
     */
    override fun onBackPressed() {
        exitPage()
    }

    /**
     * Supplies the view binding for this screen's layout.
     */
    override fun inflateBinding(inflater: LayoutInflater): ActivityFunctionGuideBinding {
        return ActivityFunctionGuideBinding.inflate(inflater)
    }

}
