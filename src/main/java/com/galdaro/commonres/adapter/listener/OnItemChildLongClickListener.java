package com.galdaro.commonres.adapter.listener;

/**
 * A view inside an item was long-pressed (the adapters only hold it).
 */
public interface OnItemChildLongClickListener {
}
