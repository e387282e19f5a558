package com.iflytek.readassistant.base.view;

/**
 * View side of a BasePresenter. A view overrides the states it can show; the others are ignored.
 */
public interface BaseView {
    default void showToast(String message) {
    }

    default void showTip(String message) {
    }

    default void showLoading(String message) {
    }

    default void hideLoading() {
    }

    default void showContent() {
    }

    default void showError(String message) {
    }

    default void showErrorMessage(String message) {
    }

    default void showContentView() {
    }

    default void onWarning(String message) {
    }

    default void onLoadFinished() {
    }

    default void onRetry() {
    }

    default void onChannelUpdate(String channelId) {
    }
}
