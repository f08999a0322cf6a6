/*
 * Adapts a list to RecyclerView with one item layout. The adapter owns mData, onBindViewHolder
 * hands each item to convert, and click listeners are attached as holders are created and resolve
 * their item from the holder's current position.
 */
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

    /**
     * data returns this same list, not a copy, so edits made through it change what the adapter
     * shows.
     */
    protected val mData: MutableList<T> = ArrayList()

    /** 当前数据；直接增删后由调用方通知刷新 */
    val data: MutableList<T> get() = mData

    private var itemClickListener: ((View, T, Int) -> Unit)? = null

    /**
     * Keyed by view id, so registering the same id again replaces the earlier listener.
     */
    private val childClickListeners = HashMap<Int, (View, T, Int) -> Unit>()

    abstract fun convert(vH: ViewHolder?, item: T, position: Int)

    /** 条目点击：回调被点击的 View、该项数据和位置。 */
    fun setOnItemClickListener(listener: (View, T, Int) -> Unit) {
        itemClickListener = listener
    }

    /** 条目中 id 为 [viewId] 的子 View 的点击：回调该 View、该项数据和位置。 */
    fun setOnItemChildClickListener(@IdRes viewId: Int, listener: (View, T, Int) -> Unit) {
        childClickListeners[viewId] = listener
    }

    /** 在末尾加一项（不刷新） */
    fun add(item: T) {
        // RecyclerView is not notified here; call a notify method after adding.
        mData.add(item)
    }

    /** 第 [position] 项，越界时为 null */
    fun getData(position: Int): T? = mData.getOrNull(position)

    /** 用 [list] 替换全部数据并刷新。 */
    @SuppressLint("NotifyDataSetChanged")
    fun replaceAll(list: List<T>) {
        // replaceAll(listOf(a, b)) leaves exactly two items, whatever was there before.
        mData.clear()
        mData.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
        // The item listener is read at click time, so a listener set after the holder was created
        // still works.
        holder.itemView.setOnClickListener { view -> holder.dispatch(view, itemClickListener) }
        // Child listeners are attached only here, so an id registered after a holder exists
        // affects only holders created later; ids not found in the layout are skipped.
        childClickListeners.forEach { (id, listener) ->
            holder.itemView.findViewById<View>(id)?.setOnClickListener { view -> holder.dispatch(view, listener) }
        }
        return holder
    }

    private fun ViewHolder.dispatch(view: View, listener: ((View, T, Int) -> Unit)?) {
        val position = bindingAdapterPosition
        // The position is NO_POSITION during removal or before layout, and the click is then
        // ignored.
        if (position != RecyclerView.NO_POSITION) {
            listener?.invoke(view, mData[position], position)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        convert(holder, mData[position], position)
    }

    override fun getItemCount(): Int = mData.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setText(@IdRes id: Int, text: CharSequence?) {
            // Does nothing if the id is not in the item view.
            itemView.findViewById<TextView>(id)?.text = text
        }
    }
}
