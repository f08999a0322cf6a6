/*
 * Binds each red-packet message row. It sets the nickname, loads the avatar through ImageLoader
 * with a fallback image, and dims the packet image with a finished label when the item is over.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.redgroup

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.hz.wzsdk.implarchitecture.base.RVAdapter
import com.hz.wzsdk.implarchitecture.util.ImageLoader
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.api.entity.RedGroupBean

/**
 * 群消息：成员头像、昵称和他发的红包（iv_red）；领完的红包变淡并标“已领完”。
 */
class RedGroupAdapter(private val activity: Activity) : RVAdapter<RedGroupBean>(R.layout.item_red_group) {

    override fun convert(vH: ViewHolder?, item: RedGroupBean, position: Int) {
        // Without a holder, the row is left unbound.
        val itemView = vH?.itemView ?: return
        vH.setText(R.id.tvNickName, item.nickName)
        // A null avatar is passed on as an empty string.
        ImageLoader.loadAvatar(activity, item.avatar.orEmpty(), itemView.findViewById(R.id.ivAvatar), -1, R.mipmap.ic_setting_avatar)
        // Both the alpha and the label visibility are set on every bind, so a recycled row never
        // keeps another item's finished state.
        itemView.findViewById<ImageView>(R.id.iv_red).alpha = if (item.over) 0.5f else 1f
        itemView.findViewById<View>(R.id.tvRedOver).visibility = if (item.over) View.VISIBLE else View.GONE
    }
}
