package com.galdaro.commonres.adapter.listener;

/**
 * A view inside an item was clicked (the adapters only hold it).
 */
public interface OnItemChildClickListener {
}
