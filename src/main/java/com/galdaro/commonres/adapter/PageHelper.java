/*
 * Keeps the loaded pages of a list for an adapter. refresh sets the page to 1 and marks the next
 * load as a replacement, while loadMore advances the page and marks it for appending. onDataLoaded
 * clears or appends, then hands the whole list to the adapter.
 */
package com.galdaro.commonres.adapter;

import java.util.ArrayList;
import java.util.List;

public class PageHelper<T> {

    private List<T> data = new ArrayList<>();
    private int pageNo = 1;
    private int pageSize = 10;
    private int pageOffset = 0;
    private boolean refreshing;
    private BaseRecyclerAdapter<T> adapter;

    public static <T> PageHelper<T> of(BaseRecyclerAdapter<T> adapter){
        return new PageHelper<T>().setAdapter(adapter);
    }

    public void refresh(){
        refreshing = true;
        pageNo = 1;
    }

    public void onDataLoaded(List<T> nextPage){
        // An empty or null page is ignored, so a refresh that returns nothing keeps the old rows.
        if(ListUtils.isNotEmpty(nextPage)){
            if(refreshing){
                data.clear();
            }
            data.addAll(nextPage);
            if(adapter != null) {
                adapter.setItems(data);
            }
        }
    }

    public PageHelper<T> setAdapter(BaseRecyclerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public void loadMore(){
        refreshing = false;
        pageNo++;
    }
}
