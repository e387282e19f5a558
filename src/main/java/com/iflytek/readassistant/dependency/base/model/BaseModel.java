package com.iflytek.readassistant.dependency.base.model;

/**
 * 模型层标记接口
 */
public interface BaseModel {

}
