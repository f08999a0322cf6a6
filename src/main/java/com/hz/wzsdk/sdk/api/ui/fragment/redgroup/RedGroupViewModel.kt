/*
 * Drives the red-packet group page. initLocalData refreshes the ban information and stores the
 * fetched members in RedGroupData. getFakeUserList then fills shown with one packet per member.
 * startLoop extends that list on a timer and reports each change as a RedGroupListEvent. The
 * events describe changes to shown, so the page's list matches shown only if the page applies
 * every event in order.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.redgroup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.hz.wzsdk.implarchitecture.base.BaseViewModel
import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.implarchitecture.common.decrypted
import com.hz.wzsdk.implarchitecture.net.HttpManager
import com.hz.wzsdk.implarchitecture.net.params.ParamsWrapper
import com.hz.wzsdk.implarchitecture.risk.BlackManager
import com.hz.wzsdk.implarchitecture.risk.RiskManager
import com.hz.wzsdk.sdk.api.entity.RedGroupBean
import com.hz.wzsdk.sdk.api.entity.RedGroupListBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

interface RedGroupService {
    /*** 红包群成员 */
    @POST("/app/api/wz/app/redGroup/list")
    suspend fun getRedGroupList(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<RedGroupListBean>
}

class RedGroupRepositoryImpl : RedGroupApi {

    private val service by lazy { HttpManager.instance.retrofit.create(RedGroupService::class.java) }

    override suspend fun getRedGroupList(): ApiResult.Outcome<RedGroupListBean> = executeSafely {
        // A null decrypted payload becomes an empty RedGroupListBean, which initLocalData treats
        // as a group with no members.
        service.getRedGroupList(ParamsWrapper.buildParams()).decrypted(RedGroupListBean::class.java).decryptData ?: RedGroupListBean()
    }
}

/** 群消息列表的一次变化 */
sealed class RedGroupListEvent {
    /** 最早的一条移出列表 */
    object RemoveFirst : RedGroupListEvent()

    /** 新红包加到末尾 */
    data class InsertItem(val item: RedGroupBean) : RedGroupListEvent()

    /** 该红包被群里其他人领完 */
    data class UpdateItem(val item: RedGroupBean) : RedGroupListEvent()
}

/**
 * 红包群的数据：服务端给的群成员（发红包的人）。
 */
object RedGroupData {

    /**
     * Written by initLocalData. newPacket takes an index modulo its size, so this list must not be
     * empty whenever a packet is made.
     */
    var members: List<RedGroupBean> = emptyList()

    /** 设备被风控（全部广告封禁）时看不了视频，也就领不了红包 */
    fun isDeviceAbnormal(): Boolean = RiskManager.isRiskTriggered()
}

/**
 * 红包群：取服务端的群成员，群成员轮流发红包；页面可见时每 [LOOP_INTERVAL_MS] 来一个新红包，
 * 列表超过 [MAX_SHOWN] 条时移出最早的一条，每 [GRAB_EVERY] 个新红包有一个较早的红包被别人领完。
 */
class RedGroupViewModel : BaseViewModel() {

    private val dataSource: RedGroupApi by lazy { RedGroupRepositoryImpl() }

    /**
     * True when packets can be claimed: the group has members and the device is not risk-flagged.
     */
    private val localDataState = MutableLiveData<Boolean>()
    /**
     * Receives a copy of shown, so later changes to shown do not alter the first-screen list.
     */
    private val fakeUserState = MutableLiveData<List<RedGroupBean>>()
    /**
     * LiveData keeps only the latest value, so an observer that becomes active later sees just the
     * most recent event.
     */
    private val listDataState = MutableLiveData<RedGroupListEvent>()

    /** 页面上的红包，与列表同序 */
    private val shown = ArrayList<RedGroupBean>()
    /**
     * The last id handed out. Ids start at 1, rise by one per packet, and also choose the member
     * in rotation.
     */
    private var nextId = 0L
    /**
     * Null or cancelled when no loop is running. startLoop checks it so that a second loop is
     * never started.
     */
    private var loop: Job? = null

    fun getLocalDataState(): LiveData<Boolean> = localDataState
    fun getFakeUserState(): LiveData<List<RedGroupBean>> = fakeUserState
    fun getListDataState(): LiveData<RedGroupListEvent> = listDataState

    /**
     * 取最新的风控状态和群成员：设备正常且群里有人时可以领红包（true），否则（含请求失败）为 false。
     * 风控标志在主线程按新的黑名单更新，所以在主线程（排在它之后）判断。
     */
    fun initLocalData() = launchIO {
        BlackManager.fetchBanInfo()
        // A failed request or a missing list gives an empty list, which also clears the stored
        // members.
        val list = fetchPayload { dataSource.getRedGroupList() }?.list.orEmpty()
        RedGroupData.members = list
        withContext(Dispatchers.Main) {
            // For example, three members on an unflagged device give true, while zero members give
            // false whatever the risk state.
            localDataState.value = list.isNotEmpty() && !RedGroupData.isDeviceAbnormal()
        }
    }

    /** 首屏红包：每位成员各发一个 */
    fun getFakeUserList() {
        // The list restarts, but nextId keeps counting, so ids stay unique across reloads.
        shown.clear()
        // With three members and nextId at 0, this creates ids 1, 2 and 3 from members 0, 1 and 2.
        RedGroupData.members.forEach { shown.add(newPacket()) }
        fakeUserState.value = ArrayList(shown)
    }

    fun startLoop() {
        // A second loop is never started while one is active. No loop starts before
        // getFakeUserList has filled shown, because the loop only extends an existing list.
        if (loop?.isActive == true || shown.isEmpty()) return
        loop = viewModelScope.launch {
            // Runs until stopLoop cancels it or viewModelScope is cleared, and delay is where the
            // cancellation takes effect.
            while (true) {
                delay(LOOP_INTERVAL_MS)
                // Caps the list: at 20 items the oldest is removed before the new one is added, so
                // the count stays at 20.
                if (shown.size >= MAX_SHOWN) {
                    shown.removeAt(0)
                    listDataState.value = RedGroupListEvent.RemoveFirst
                }
                val packet = newPacket()
                shown.add(packet)
                listDataState.value = RedGroupListEvent.InsertItem(packet)
                // Ids that are multiples of 3 trigger a grab. The oldest packet that is not over
                // gets marked, and this can be the new packet itself if every earlier one is over.
                if (packet.id % GRAB_EVERY == 0L) {
                    shown.firstOrNull { !it.over }?.let {
                        it.over = true
                        listDataState.value = RedGroupListEvent.UpdateItem(it)
                    }
                }
            }
        }
    }

    fun stopLoop() {
        loop?.cancel()
        loop = null
    }

    /** 用户领完了 [item]：之后的列表事件也把它当作已领完 */
    fun changeDataOver(item: RedGroupBean) {
        // Only the first entry equal to item under == is marked. If none matches, nothing changes,
        // and no event is sent in either case.
        shown.firstOrNull { it == item }?.over = true
    }

    /** 成员按顺序轮流发红包 */
    private fun newPacket(): RedGroupBean {
        // Members are chosen round-robin by nextId: with 3 members, ids 1 to 6 come from members
        // 0, 1, 2, 0, 1, 2.
        val member = RedGroupData.members[(nextId % RedGroupData.members.size).toInt()]
        // The new packet copies the member except for its id, so it starts with the member's own
        // over value.
        return member.copy(id = ++nextId)
    }

    companion object {
        const val LOOP_INTERVAL_MS = 3000L
        const val MAX_SHOWN = 20
        /**
         * Worked timing: with 3 members the first screen uses ids 1 to 3, and the loop's packets
         * get ids 4, 5 and 6, so the first grab happens on the third tick, after 9 seconds.
         */
        const val GRAB_EVERY = 3L
    }
}
