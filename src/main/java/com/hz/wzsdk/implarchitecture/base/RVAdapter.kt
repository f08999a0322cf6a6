package com.hz.wzsdk.implarchitecture.base

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * 单一布局的列表适配器：每项用 [layoutId] 布局，子类在 [convert] 里绑定数据。
 */
abstract class RVAdapter<T>(@LayoutRes private val layoutId: Int) : RecyclerView.Adapter<RVAdapter.ViewHolder>() {

    protected val mData: MutableList<T> = ArrayList()

    /** 当前数据 */
    val data: List<T> get() = mData

    private var itemClickListener: ((View, T, Int) -> Unit)? = null

    abstract fun convert(vH: ViewHolder?, item: T, position: Int)

    /** 条目点击：回调被点击的 View、该项数据和位置。 */
    fun setOnItemClickListener(listener: (View, T, Int) -> Unit) {
        itemClickListener = listener
    }

    /** 用 [list] 替换全部数据并刷新。 */
    @SuppressLint("NotifyDataSetChanged")
    fun replaceAll(list: List<T>) {
        mData.clear()
        mData.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
        holder.itemView.setOnClickListener { view ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                itemClickListener?.invoke(view, mData[position], position)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        convert(holder, mData[position], position)
    }

    override fun getItemCount(): Int = mData.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setText(@IdRes id: Int, text: CharSequence?) {
            itemView.findViewById<TextView>(id)?.text = text
        }
    }
}
