/*
 * Holds one pushed message as an int type plus text for the title, body, sound and order id.
 * msgType reads 0 when never set, which looks the same as a real type 0, while the text fields
 * read null instead.
 */
package com.welvonor.catering.push.model;

/**
 * A pushed message: its type, title, text, sound file and order id.
 */
public class DWPushModel {

    private int msgType;
    private String title;
    private String msg;
    private String sound;
    private String orderId;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
