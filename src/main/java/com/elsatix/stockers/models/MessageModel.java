/*
 * Holds one chat message as it is written to and read from a room node. It stores the sender's id
 * and name, the text, a timestamp and the sender's whole profile object.
 */
package com.elsatix.stockers.models;

/**
 * A chat message. uId is the sender's uid, stored under the key "uId"; timestamp is in epoch
 * milliseconds.
 */
public class MessageModel {
    private String uId;
    private String message;
    private Long timestamp;
    /**
     * The whole profile is copied into each message when it is sent, so a later profile change
     * does not alter old messages.
     */
    private Users user;
    /**
     * Also stored separately from user, so the name can be read without the nested profile.
     */
    private String userName;

    public MessageModel() {
    }

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Boxed Long, so it is null if the stored message has no timestamp.
     */
    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Users getUser() {
        return user;
    }

    public void setUser(Users user) {
        this.user = user;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
