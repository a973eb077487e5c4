/*
 * Single-method callback that receives swipe progress as a float; no range is fixed here.
 */
package com.belnerix.view.listener;

/**
 * 滑动进度回调
 */
public interface ProgressCallback {

    void onProgress(float progress);

}
