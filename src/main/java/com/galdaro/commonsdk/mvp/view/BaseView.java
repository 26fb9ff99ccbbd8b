/*
 * Minimal view contract for presenters: show and hide a loading indicator.
 */
package com.galdaro.commonsdk.mvp.view;

public interface BaseView {
	void showLoading();
	void hideLoading();
}
