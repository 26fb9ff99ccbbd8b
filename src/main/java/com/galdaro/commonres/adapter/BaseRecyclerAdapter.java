/*
 * A generic RecyclerView adapter whose subclass fills each row in convert, given the position and
 * the item at that position. The item layout id doubles as the view type, and onCreateViewHolder
 * inflates that id. Each new ItemViewHolder takes the adapter's current row and child listeners,
 * and then onBindItem runs once for it. When a HeaderFooterAdapter wraps this adapter, refreshes
 * go through the wrapper and row positions are reduced by the header count.
 */
package com.galdaro.commonres.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdaro.commonres.adapter.listener.OnItemChildCheckedChangeListener;
import com.galdaro.commonres.adapter.listener.OnItemChildClickListener;
import com.galdaro.commonres.adapter.listener.OnItemChildLongClickListener;
import com.galdaro.commonres.adapter.listener.OnItemClickListener;
import com.galdaro.commonres.adapter.listener.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<D> extends RecyclerView.Adapter {

    private RecyclerView recyclerView;
    private List<D> items = new ArrayList<>();
    private int layoutResId;

    private HeaderFooterAdapter headerFooterAdapter; //头尾布局处理适配器

    private OnItemClickListener itemClickListener;  //单个Item点击事件
    private OnItemLongClickListener itemLongClickListener;//单个Item长按事件

    private OnItemChildClickListener itemChildClickListener; //Item 内部控件 点击事件
    private OnItemChildLongClickListener itemChildLongClickListener; //Item 内部控件 长按事件

    private OnItemChildCheckedChangeListener itemChildCheckedListener; //Item 内部控件 选中事件


    public BaseRecyclerAdapter(RecyclerView recyclerView, int layoutResId) {
        this.recyclerView = recyclerView;
        this.layoutResId = layoutResId;
    }


    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(recyclerView.getContext());
        // viewType is the layout id returned by getItemViewType. Passing false leaves attaching
        // the view to the RecyclerView itself.
        View itemView = inflater.inflate(viewType, recyclerView, false);
        // Listeners are read only here, when a holder is created, so a listener set later reaches
        // only holders created afterwards.
        ItemViewHolder viewHolder = new ItemViewHolder(this, recyclerView, itemView, itemClickListener, itemLongClickListener);
        viewHolder.getHelper().setChildClickListener(itemChildClickListener); //子孩子点击事件
        viewHolder.getHelper().setChildLongClickListener(itemChildLongClickListener);
        viewHolder.getHelper().setChildCheckedListener(itemChildCheckedListener);
        // Runs once per holder rather than on every bind, so it suits setup that does not depend
        // on the item.
        onBindItem(viewHolder.getHelper(), viewType);
        return viewHolder;
    }

    /**
     * get item 数据集合 每一项的对象 T 可能是一个实体 类型
     *
     * @param position 索引
     * @return 返回
     */
    public D getItem(int position) {
        // position counts items only, with no header offset; an index out of range throws
        // IndexOutOfBoundsException.
        return items.get(position);
    }


    public List<D> getItems() {
        // This is the live list held by the adapter, so changes made through it show only after
        // notifyItems is called.
        return items;
    }

    /**
     * 设置Item的点击回调监听
     *
     * @param itemClickListener 监听
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void onBindItem(ViewHelper helper, int viewType) {

    }

    public abstract void convert(ViewHelper helper, int position, D item);

    public void bindViewHolder(ItemViewHolder holder, int position) {
        convert(holder.getHelper(), position, getItem(position));
    }

    /**
     * 设置 的数据 会重置所有数据 即使是null或者空list
     *
     * @param obj 数据源
     */
    public void setItems(List<D> obj) {
        // A non-empty list is adopted by reference. A null or empty list gives a new empty list,
        // so a list adopted before is left as its owner made it.
        if (ListUtils.isNotEmpty(obj)) {
            items = obj;
        } else {
            items = new ArrayList<>();
        }
        notifyItems();
    }

    /**
     * 设置 item 根据适配器选择通知的刷新方式
     */
    public final void notifyItems() {
        // When wrapped, the RecyclerView observes the wrapper, so the wrapper must be notified to
        // recount headers, items and footers.
        if (headerFooterAdapter == null)
            notifyDataSetChanged();
        else headerFooterAdapter.notifyDataSetChanged();
    }


    /**
     * Package-private; the HeaderFooterAdapter constructor calls it when it wraps this adapter.
     */
    void setHeaderFooterAdapter(HeaderFooterAdapter headerFooterAdapter) {
        this.headerFooterAdapter = headerFooterAdapter;
    }

    public int getHeaderCount() {
        // ItemViewHolder subtracts this from its adapter position to turn it into an item index.
        return headerFooterAdapter == null ? 0 : headerFooterAdapter.getHeaderCount();
    }

    @Override
    public int getItemCount() {
        // Counts items only; the wrapper adds the headers and footers.
        return items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Every row shares one type, the layout id. With 0 it throws, so pass a layout or override
        // this method.
        if (layoutResId == 0)
            throw new RuntimeException("请传入布局id or 重写getItemViewType()方法");
        return layoutResId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder creates every holder, unless a subclass
        // overrides it.
        bindViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

}
