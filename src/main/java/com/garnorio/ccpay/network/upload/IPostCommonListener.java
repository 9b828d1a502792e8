/*
 * Callbacks for a post that first uploads its images and then submits its text, ending in either a
 * failure message or a result bean.
 */
package com.garnorio.ccpay.network.upload;

public interface IPostCommonListener<T> {
    public void onPrePost();

    public void onPostBitmap(int count, int sum);

    public void onPrePostInfo();

    public void onPostFailed(String msg);

    public void onPostDone(T bean);
}
