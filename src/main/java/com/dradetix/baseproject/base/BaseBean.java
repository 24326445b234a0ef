package com.dradetix.baseproject.base;

/**
 * 实体类的基类
 */
public class BaseBean implements BaseComponent {
}
