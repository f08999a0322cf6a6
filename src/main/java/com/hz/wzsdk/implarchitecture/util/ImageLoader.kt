/*
 * Loads an image URL into an ImageView with Glide. load keeps the image's shape unless radius is
 * positive. loadRoundCircleImage and loadAvatar crop to a circle unless radius is positive. Every
 * path ends in intoWithPlaceHolder, which adds the placeholder and error image when a resource id
 * is given.
 */
package com.hz.wzsdk.implarchitecture.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * 图片加载（Glide）。radius 为圆角半径（px），<= 0 表示不处理圆角；
 * placeHolderResId 同时用作加载中和加载失败（含空地址）时显示的图。
 */
object ImageLoader {

    fun load(
        context: Context,
        url: String,
        view: ImageView,
        radius: Int,
        placeHolderResId: Int,
        decodeFormat: DecodeFormat = DecodeFormat.DEFAULT
    ) {
        // format only sets the bitmap decode format; DEFAULT leaves the choice to Glide.
        val request = Glide.with(context).load(url).format(decodeFormat)
        if (radius > 0) {
            // CenterCrop runs before RoundedCorners, so the corners are cut on the image after it
            // is cropped to the view's size. For example, radius 16 rounds each corner of the
            // cropped image by 16 px.
            request.transform(CenterCrop(), RoundedCorners(radius)).intoWithPlaceHolder(view, placeHolderResId)
        } else {
            request.intoWithPlaceHolder(view, placeHolderResId)
        }
    }

    /**
     * radius > 0 时为圆角图，否则裁成圆形
     */
    fun loadRoundCircleImage(context: Context, url: String, view: ImageView, radius: Int, placeHolderResId: Int) {
        val request = Glide.with(context).load(url)
        if (radius > 0) {
            request.transform(CenterCrop(), RoundedCorners(radius)).intoWithPlaceHolder(view, placeHolderResId)
        } else {
            request.circleCrop().intoWithPlaceHolder(view, placeHolderResId)
        }
    }

    // 头像：同 loadRoundCircleImage，radius <= 0 时为圆形头像
    fun loadAvatar(context: Context, url: String, view: ImageView, radius: Int, placeHolderResId: Int) =
        loadRoundCircleImage(context, url, view, radius, placeHolderResId)

    private fun RequestBuilder<Drawable>.intoWithPlaceHolder(view: ImageView, placeHolderResId: Int) {
        // 0 means no resource, so nothing is shown while loading or when the load fails.
        if (placeHolderResId != 0) {
            placeholder(placeHolderResId).error(placeHolderResId).into(view)
        } else {
            into(view)
        }
    }
}
