package com.dradetix.baseproject.base;

/**
 * 列表等组件所用数据的标记接口
 */
public interface BaseComponent {
}
