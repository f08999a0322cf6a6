package com.hz.wzsdk.sdk.api.ui.fragment.video.must

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.hz.wzsdk.implarchitecture.risk.tip.showRiskBanned
import kotlinx.coroutines.launch
import navigation.Navigator

/** 参与条件不满足弹窗的回调：去完成任务 */
interface DjxConditionCallback {
    fun onGoTask()
}

/** 设备被禁止参与必得短剧：显示封禁提示（有推荐应用时带应用入口） */
object DisableHelper {
    fun doForDisable(activity: FragmentActivity) {
        activity.lifecycleScope.launch { activity.showRiskBanned("必得短剧") }
    }
}

/** 我的金币：提现页 */
object MyCoinActivity {
    fun startMyCoinActivity(context: Context) = Navigator.navigate(context, "WithdrawPage")
}

/** 已领取的金币记录：在我的金币页查看 */
fun showCashListFromFragment(fragment: Fragment) = MyCoinActivity.startMyCoinActivity(fragment.requireContext())
