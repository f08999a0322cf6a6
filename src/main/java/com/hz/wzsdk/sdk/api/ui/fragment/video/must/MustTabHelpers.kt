/*
 * Small helpers for the drama tab. They show the banned tip, open the withdraw page and adapt the
 * fragment's callbacks into function types. The callback factories each wrap the given fragment,
 * and sometimes a join detail bean, in a handler object. Click listeners and dialogs then invoke
 * that handler as a plain function.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.hz.wzsdk.implarchitecture.risk.tip.showRiskBanned
import kotlinx.coroutines.launch
import navigation.Navigator
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaJoinDetailBean
import com.hz.wzsdk.userlogin.LoginResult

/** 参与条件不满足弹窗的回调：去完成任务 */
interface DjxConditionCallback {
    /**
     * Used by showConditionFromFragment, which calls it when the user agrees in the join not met
     * dialog.
     */
    fun onGoTask()
}

/** 设备被禁止参与必得短剧：显示封禁提示（有推荐应用时带应用入口） */
object DisableHelper {
    fun doForDisable(activity: FragmentActivity) {
        // The tip runs in the activity's lifecycleScope, so it is cancelled if the activity is
        // destroyed first.
        activity.lifecycleScope.launch { activity.showRiskBanned("必得短剧") }
    }
}

/** 我的金币：提现页 */
object MyCoinActivity {
    /**
     * Uses the same WithdrawPage route that WithdrawClickListener navigates to when the user is
     * logged in.
     */
    fun startMyCoinActivity(context: Context) = Navigator.navigate(context, "WithdrawPage")
}

/** 已领取的金币记录：在我的金币页查看 */
fun showCashListFromFragment(fragment: Fragment) = MyCoinActivity.startMyCoinActivity(fragment.requireContext())

/** 头像登录：登录后重新加载本页 */
internal fun DjxMustFragment.reloadPageLoginCallback(fragment: DjxMustFragment): (LoginResult) -> Unit = LoginResultHandler(fragment)

/** 登录按钮：登录后验证微信 */
internal fun DjxMustFragment.verifyWechatLoginCallback(fragment: DjxMustFragment): (LoginResult) -> Unit = WechatTokenLoginHandler(fragment)

/** 阶段结束弹窗的“结束”：领取待领金币后结束本剧 */
internal fun DjxMustFragment.stageEndCallback(bean: DramaJoinDetailBean, fragment: DjxMustFragment): (DialogFragment) -> Unit =
    DramaGiveUpDialogListener(bean, fragment)

/** 放弃确认 */
internal fun DjxMustFragment.giveUpCallback(fragment: DjxMustFragment, bean: DramaJoinDetailBean): () -> Unit = GiveUpDramaOnCancel(fragment, bean)
