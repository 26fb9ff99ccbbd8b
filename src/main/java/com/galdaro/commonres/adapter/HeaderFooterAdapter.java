/*
 * Wraps another adapter and places header views before its items and footer views after them.
 * Positions fall into three ranges: headers first, then the inner items shifted by the header
 * count, then the footers. Each header and footer view is stored under a view-type key, starting
 * at 100000 and 200000. onCreateViewHolder returns the stored view for such a key, and any other
 * type goes to the inner adapter with the position shifted back. In grid and staggered layouts,
 * headers and footers span the full row.
 */
package com.galdaro.commonres.adapter;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.galdaro.commonres.adapter.holder.SimpleViewHolder;

public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** First header and footer keys, far from the layout ids an inner adapter uses as types. */
    private static final int HEADER_TYPE = 100000;
    private static final int FOOTER_TYPE = 200000;

    private RecyclerView.Adapter innerAdapter;
    /**
     * The keys are HEADER_TYPE plus the insertion index, and SparseArrayCompat keeps keys sorted,
     * so keyAt(i) is the i-th header added.
     */
    private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();

    /**
     * A wrapped BaseRecyclerAdapter is told of this adapter, so its refreshes and click positions
     * take the headers into account.
     */
    public HeaderFooterAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        if (innerAdapter instanceof BaseRecyclerAdapter) {
            ((BaseRecyclerAdapter) innerAdapter).setHeaderFooterAdapter(this);
        }
    }

    public void addHeaderView(View view) {
        // The first header gets key 100000 and the second 100001. No change is notified here, so
        // once the list is shown the caller must refresh.
        headerViews.put(HEADER_TYPE + headerViews.size(), view);
    }

    public void addFooterView(View view) {
        footerViews.put(FOOTER_TYPE + footerViews.size(), view);
    }

    private boolean isHeader(int position) {
        // With 2 headers and 5 items, positions 0 and 1 are headers.
        return position < getHeaderCount();
    }

    private boolean isFooter(int position) {
        // With 2 headers and 5 items, positions 7 and above are footers.
        return position >= getHeaderCount() + getInnerCount();
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    public int getInnerCount() {
        return innerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + getInnerCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            // Header keys were added in increasing order, so the position works directly as the
            // index.
            return headerViews.keyAt(position);
        } else if (isFooter(position)) {
            // With 2 headers and 5 items, position 8 gives 8 - 2 - 5 = 1, which is the second
            // footer, key 200001.
            return footerViews.keyAt(position - getHeaderCount() - getInnerCount());
        } else {
            // The inner adapter sees its own position; a BaseRecyclerAdapter answers with its
            // layout id.
            return innerAdapter.getItemViewType(position - getHeaderCount());
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        Log.e("CD", "--->onAttachedToRecyclerView");
        // The layout manager must be set before this adapter is, or it is null here and no span
        // handling is installed.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // The previous lookup is kept so that item spans still use it. It receives the
            // wrapper's position, which includes headers.
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // 头尾占满整行
                    return (isHeader(position) || isFooter(position))
                            ? gridLayoutManager.getSpanCount()
                            : spanSizeLookup != null ? spanSizeLookup.getSpanSize(position) : 1;
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }

    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Staggered grids have no span lookup, so full-span is set on each header or footer view
        // as it attaches.
        int position = holder.getLayoutPosition();
        if (isHeader(position) || isFooter(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Only StaggeredGridLayoutManager params carry setFullSpan; other layouts are left as
            // they are.
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            // A header or footer holder already wraps its finished view, so there is nothing to
            // bind.
            return;
        }
        if (isFooter(position)) {
            return;
        }
        // The shift turns the wrapper position into the inner adapter's index: 2 headers and
        // position 4 become item 2.
        innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header keys are checked first, so an inner type equal to a header or footer key would be
        // served that view.
        if (headerViews.get(viewType) != null) {
            return SimpleViewHolder.create(parent.getContext(), headerViews.get(viewType));
        } else if (footerViews.get(viewType) != null) {
            return SimpleViewHolder.create(parent.getContext(), footerViews.get(viewType));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

}
