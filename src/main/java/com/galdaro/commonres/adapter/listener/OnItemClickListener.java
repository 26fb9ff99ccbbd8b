package com.galdaro.commonres.adapter.listener;

import android.view.View;
import android.view.ViewGroup;

/**
 * A single item was clicked.
 */
public interface OnItemClickListener {
    void onItemClick(ViewGroup parent, View itemView, int position);
}
