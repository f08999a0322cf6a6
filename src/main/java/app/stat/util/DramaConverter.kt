/*
 * Turns a DJXDrama into a DramaBean; the object method only forwards to the extension function, so
 * both calls give the same bean.
 */
package app.stat.util

import com.bytedance.sdk.djx.model.DJXDrama
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaBean

/**
 * 调用方写作 DramaConverter.toDramaBean(drama)。
 */
object DramaConverter {
    fun toDramaBean(drama: DJXDrama): DramaBean = drama.toDramaBean()
}

/**
 * 转换类型
 */
fun DJXDrama.toDramaBean(): DramaBean {
    // Arguments are positional, so their order must match DramaBean's constructor; slots not taken
    // from the drama get 0, 0L, empty strings or the literal "tt".
    return DramaBean(
        0L,
        0L,
        id,
        title,
        desc,
        coverImage,
        0,
        "",
        groupId,
        "",
        total,
        status,
        scriptName,
        scriptAuthor,
        "tt",
        "",
        index,
        0
    )
}
