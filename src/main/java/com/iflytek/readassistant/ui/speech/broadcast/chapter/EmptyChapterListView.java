/*
 * No-op ChapterListView that ChapterListPresenter.getChapterListView returns when no view is
 * attached, so presenter callbacks arriving after detaching change nothing. A new one is made on
 * each call, and it holds no state.
 */
package com.iflytek.readassistant.ui.speech.broadcast.chapter;

import com.iflytek.readassistant.business.speech.document.readable.Readable;

import java.util.List;

final class EmptyChapterListView implements ChapterListView {
    public final void scrollToPosition(int i) {
    }

    public final void dismiss() {
    }

    public final void setModeFlagVisible(boolean visible) {
    }

    public final void setTitle(String title) {
    }

    public final void setModeFlagLevel(int i) {
    }

    public final void setChapters(List<Readable> list) {
    }

    public final void showLoading() {
    }

    public final void hideLoading() {
    }

    public final void showToast(String message) {
    }

    public final void showProgressDialog(String message) {
    }

    public final void hideProgressDialog() {
    }

    EmptyChapterListView() {
    }
}
