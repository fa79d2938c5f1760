/*
 * Pairs a message type with its payload text; content is itself a string, so a JSON payload
 * travels nested as text inside the message.
 */
package com.obmevia.controller.cw.model;

/**
 * A WebSocket message between the TV and the phone: msgType says what content holds ("2": the
 * dumbbell data as JSON).
 */
public class XQModel {
    private String msgType;
    private String content;

    public XQModel(String msgType, String content) {
        this.msgType = msgType;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getMsgType() {
        return msgType;
    }
}
