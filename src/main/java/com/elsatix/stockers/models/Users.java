/*
 * Plain data holder for one user record: a public no-arg constructor plus a getter and setter per
 * field, which is the shape Firebase's snapshot.getValue(Users.class) maps a users node onto,
 * matching each child key to a property name.
 */
package com.elsatix.stockers.models;

import java.util.List;

/**
 * A user stored under users/<userId>.
 */
public class Users {
    private String userId;
    private String userName;
    /**
     * Read by ChartsActivity, which shows the chart post button only when this equals "admin" or
     * "superAdmin" ignoring case, so "ADMIN" passes while null, empty or any other value hides it.
     */
    private String role;
    private String mail;
    private String profilePic;
    private String description;
    private String whatsAppInviteLink;
    private String telegramInviteLink;
    private String signalLink;
    private String youTubeLink;
    /**
     * Both lists are stored and returned as the same reference with no copy, so a caller that
     * edits the returned list changes this object; they stay null when the record has no such
     * child.
     */
    private List<String> followers;
    private List<String> following;
    private String token;
    private MyNotifications myNotifications;

    /**
     * Kept public and empty so the database mapper can create an instance before setting fields;
     * every field is null until set.
     */
    public Users() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWhatsAppInviteLink() {
        return whatsAppInviteLink;
    }

    public void setWhatsAppInviteLink(String whatsAppInviteLink) {
        this.whatsAppInviteLink = whatsAppInviteLink;
    }

    public String getTelegramInviteLink() {
        return telegramInviteLink;
    }

    public void setTelegramInviteLink(String telegramInviteLink) {
        this.telegramInviteLink = telegramInviteLink;
    }

    public String getSignalLink() {
        return signalLink;
    }

    public void setSignalLink(String signalLink) {
        this.signalLink = signalLink;
    }

    public String getYouTubeLink() {
        return youTubeLink;
    }

    public void setYouTubeLink(String youTubeLink) {
        this.youTubeLink = youTubeLink;
    }

    public List<String> getFollowers() {
        return followers;
    }

    public void setFollowers(List<String> followers) {
        this.followers = followers;
    }

    public List<String> getFollowing() {
        return following;
    }

    public void setFollowing(List<String> following) {
        this.following = following;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public MyNotifications getMyNotifications() {
        return myNotifications;
    }

    public void setMyNotifications(MyNotifications myNotifications) {
        this.myNotifications = myNotifications;
    }
}
