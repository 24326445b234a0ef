package com.dradetix.baseproject.callback;

public interface Defaults {
    /**
     * 默认的标题栏右侧图标
     */
    default int getRightIconRes() {
        // 0 shows no icon on the right.
        return 0;
    }
    /**
     * 默认的标题
     */
    default String getTitleText() {
        // Null leaves the title as it is.
        return null;
    }
}
