package com.sylatro.base

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over a list of T whose rows are data-bound layouts: subclasses give the
 * layout and fill a row's binding. Rows report long presses and key downs with their position.
 */
abstract class BaseRecyclerAdapter<T, B : ViewDataBinding> : RecyclerView.Adapter<BaseRecyclerAdapter.Holder>() {

    interface LongClickListener {
        fun onLongClick(view: View?, position: Int)
    }

    interface KeyListener {
        fun onKey(view: View?, keyCode: Int, event: KeyEvent?, position: Int): Boolean
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    private val items = ArrayList<T>()
    private var longClickListener: LongClickListener? = null
    private var keyListener: KeyListener? = null

    abstract fun bindItem(binding: B?, item: T?, position: Int)

    abstract fun getLayoutId(position: Int): Int

    fun updateItems(list: List<T>?) {
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    fun setItems(list: List<T>?) = updateItems(list)

    fun getItems(): List<T> = items

    fun getItem(position: Int): T? = items.getOrNull(position)

    fun setOnItemLongClickListener(listener: LongClickListener?) {
        longClickListener = listener
    }

    fun setOnKeyListener(listener: KeyListener?) {
        keyListener = listener
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemViewType(position: Int): Int = getLayoutId(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = DataBindingUtil.inflate<B>(LayoutInflater.from(parent.context), viewType, parent, false)
        val holder = Holder(binding.root)
        // on key up: the key down has moved the focus (and the selection the listeners read) already
        binding.root.setOnKeyListener { v, keyCode, event ->
            event.action == KeyEvent.ACTION_UP && keyListener?.onKey(v, keyCode, event, holder.bindingAdapterPosition) == true
        }
        binding.root.setOnLongClickListener { v ->
            longClickListener?.onLongClick(v, holder.bindingAdapterPosition)
            longClickListener != null
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        bindItem(DataBindingUtil.getBinding(holder.itemView), items[position], position)
    }
}
