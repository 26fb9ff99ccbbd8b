/*
 * Per-row helper that finds and caches child views of one holder's itemView and carries the child
 * listeners. findView caches each lookup by id, and setText and the typed getters go through it.
 * It also serves as a CompoundButton check listener and forwards to the child checked listener
 * with the item position, which excludes headers.
 */
package com.galdaro.commonres.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdaro.commonres.adapter.listener.OnItemChildCheckedChangeListener;
import com.galdaro.commonres.adapter.listener.OnItemChildClickListener;
import com.galdaro.commonres.adapter.listener.OnItemChildLongClickListener;

public class ViewHelper implements CompoundButton.OnCheckedChangeListener  {

    private AdapterView adapterView;
    private RecyclerView recyclerView;
    private ItemViewHolder holder;
    private Context context;
    private View itemView;
    protected int layoutPosition;
    /**
     * Maps view id to view for this row only.
     */
    private SparseArrayCompat<View> views = new SparseArrayCompat<>();


    private OnItemChildLongClickListener childLongClickListener;
    private OnItemChildCheckedChangeListener childCheckedListener;
    private OnItemChildClickListener childClickListener;

    public ViewHelper(RecyclerView recyclerView, ItemViewHolder holder) {
        this.recyclerView = recyclerView;
        this.holder = holder;
        this.itemView = this.holder.itemView;
        context = itemView.getContext();
    }

    public Context getContext() {
        return context;
    }

    /**
     * 该方法自带按需加载功能
     * 如果这个view为空，那么会自动从rootView中调用findViewById(id)查找view，
     * 然后本地缓存它，用于下次调用。
     *
     * @param viewId 该view的想要获取的viewId
     */
    public <T extends View> T findView(@IdRes final int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            // The search covers only this row. A null result is stored but reads back as missing,
            // so the next call searches again.
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked; asking for the wrong type throws ClassCastException where the
        // result is assigned.
        return (T) view;
    }


    public ViewHelper setText(@IdRes int id, CharSequence str) {
        if (null == str) {
            // Null becomes empty so that text from a recycled row is cleared rather than kept.
            str = "";
        }
        // An id that is not in the row gives a null view and a NullPointerException.
        getTextView(id).setText(str);
        return this;
    }
    /**
     * 设置子孩子的选中事件回调监听
     *
     * @param listener
     */
    public void setChildCheckedListener(OnItemChildCheckedChangeListener listener) {
        this.childCheckedListener = listener;
    }

    /**
     * 设置子孩子的点击事件回调监听
     *
     * @param listener
     */
    public void setChildClickListener(OnItemChildClickListener listener) {
        this.childClickListener = listener;
    }

    /**
     * 设置子孩子的长按事件回调监听
     *
     * @param listener
     */
    public void setChildLongClickListener(OnItemChildLongClickListener listener) {
        this.childLongClickListener = listener;
    }

    /**
     * 返回发生事件的条目位置
     *
     * @return
     */
    public int getItemPosition() {
        // The constructor always sets holder, so layoutPosition is only a fallback.
        if (holder != null)
            return holder.getItemPosition();
        return layoutPosition;
    }



    public ImageView getImageView(@IdRes int id) {
        return findView(id);
    }

    public TextView getTextView(@IdRes int id) {
        return findView(id);
    }


    /**
     * Takes effect only once this helper is passed to a CompoundButton's
     * setOnCheckedChangeListener.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (childCheckedListener != null) {
            // The RecyclerView is passed when set, otherwise the AdapterView; if neither is set,
            // the listener is not called.
            if (recyclerView != null)
                childCheckedListener.onChildChecked(recyclerView, buttonView, getItemPosition(), isChecked);
            else if (adapterView != null)
                childCheckedListener.onChildChecked(adapterView, buttonView, getItemPosition(), isChecked);
        }
    }
}
