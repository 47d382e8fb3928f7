package com.ixmero.framework.cache;

/**
 * 图片加载监听器
 */
public interface LoadListener {
    /**
     * 图片请求失败回调
     */
    public void onFailed();

    /**
     * 图片请求成功回调
     * @param request 已加载图片的请求对象
     */
    public void onLoaded(ImageRequest request);
}
