package com.galdaro.commonres.adapter.listener;

import android.view.ViewGroup;
import android.widget.CompoundButton;

/**
 * A checkable view inside an item changed state.
 */
public interface OnItemChildCheckedChangeListener {
    void onChildChecked(ViewGroup parent, CompoundButton childView, int position, boolean isChecked);
}
