package com.elsatix.stockers.models;

/**
 * A chat room, or a promotion, stored under "groupList" or "promotionList"; the lists sort by
 * "order".
 */
public class ChatRoomModel {
    private String name;
    private String description;
    private String code;
    /**
     * A room stored without "order" reads as 0, which sorts it with the lowest values.
     */
    private int order;

    /**
     * Firebase getValue needs this no-argument constructor.
     */
    public ChatRoomModel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
