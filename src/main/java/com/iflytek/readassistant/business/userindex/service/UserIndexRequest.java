package com.iflytek.readassistant.business.userindex.service;

/**
 * 用户个人中心信息请求
 * 
 */
public final class UserIndexRequest {
}
