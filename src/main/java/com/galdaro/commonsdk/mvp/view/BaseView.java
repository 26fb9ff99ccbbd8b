package com.galdaro.commonsdk.mvp.view;

public interface BaseView {
	void onFirstLayout();
	void onBeforeDestroy();
}
