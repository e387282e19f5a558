package com.iflytek.readassistant.business.request.service;

/** Requests to the app service that are not protobuf ones. */
public interface ReaderService {
    void submitFeedback(String content, String contact);
}
