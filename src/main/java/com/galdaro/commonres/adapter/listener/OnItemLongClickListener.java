package com.galdaro.commonres.adapter.listener;

import android.view.View;
import android.view.ViewGroup;

/**
 * A single item was long-pressed.
 */
public interface OnItemLongClickListener {
    void onItemLongClick(ViewGroup parent, View itemView, int position);
}
