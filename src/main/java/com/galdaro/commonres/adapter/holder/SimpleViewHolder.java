package com.galdaro.commonres.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A holder for a view that binds nothing, such as a header or a footer.
 */
public class SimpleViewHolder extends RecyclerView.ViewHolder {

    public SimpleViewHolder(View itemView) {
        super(itemView);
    }

    public static SimpleViewHolder create(Context context, View itemView) {
        return new SimpleViewHolder(itemView);
    }
}
