/*
 * Holder for a BaseRecyclerAdapter row. It wires whole-row click and long-click to the adapter's
 * listeners and owns a ViewHelper for the row's child views. Listeners receive positions that
 * exclude headers, computed by getItemPosition.
 */
package com.galdaro.commonres.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdaro.commonres.adapter.listener.OnItemClickListener;
import com.galdaro.commonres.adapter.listener.OnItemLongClickListener;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    private OnItemClickListener clickListener; //单项 点击事件
    private OnItemLongClickListener longClickListener; //单项 长按事件
    private RecyclerView recyclerView;
    private final ViewHelper helper;
    private BaseRecyclerAdapter adapter;

    public ItemViewHolder(final BaseRecyclerAdapter adapter, final RecyclerView recyclerView,
                          final View itemView, OnItemClickListener clickListener, OnItemLongClickListener longClickListener) {
        super(itemView);
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;

        // If no listener exists when the holder is built, the row gets no click handler at all.
        if (this.clickListener != null)
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ItemViewHolder.this.clickListener != null && v.getId() == itemView.getId())
                        ItemViewHolder.this.clickListener.onItemClick(recyclerView, itemView, getItemPosition());
                }
            });

        if (longClickListener != null)
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (v.getId() == itemView.getId() && ItemViewHolder.this.longClickListener != null) {
                        ItemViewHolder.this.longClickListener.onItemLongClick(recyclerView, itemView, getItemPosition());
                    }
                    // Returning false leaves the press unconsumed, so a row click listener also
                    // fires when the finger is lifted.
                    return false;
                }
            });

        // Built last, once itemView is set, because ViewHelper reads the holder's itemView.
        helper = new ViewHelper(this.recyclerView, this);
    }


    public ViewHelper getHelper() {
        return helper;
    }


    /**
     * 获取当前index ,根据是否存在头部重写position 实现偏移
     *
     * @return 返回当前index
     */
    public int getItemPosition() {
        // With 2 headers, adapter position 5 gives item index 3. When no adapter position is
        // available (-1), the result is negative.
        return adapter.getHeaderCount() > 0 ? getAdapterPosition() - adapter.getHeaderCount() :
                getAdapterPosition();
    }
}
