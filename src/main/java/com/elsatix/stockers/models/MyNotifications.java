/*
 * Holds six on/off notification flags, one for all topics and one each for intraday, options,
 * hero-zero, short-term and long-term. It is readable through bean accessors and printable by
 * toString.
 */
package com.elsatix.stockers.models;

/**
 * A user's notification settings, one flag per topic; every flag is on for a new user.
 */
public class MyNotifications {
    /**
     * Starting at true means a flag that is never set, as when a key is absent from mapped data,
     * stays on.
     */
    private boolean all = true;
    private boolean intraDay = true;
    private boolean options = true;
    private boolean heroZero = true;
    private boolean shortTerm = true;
    private boolean longTerm = true;

    public MyNotifications() {
    }

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    public boolean isIntraDay() {
        return intraDay;
    }

    public void setIntraDay(boolean intraDay) {
        this.intraDay = intraDay;
    }

    public boolean isOptions() {
        return options;
    }

    public void setOptions(boolean options) {
        this.options = options;
    }

    public boolean isHeroZero() {
        return heroZero;
    }

    public void setHeroZero(boolean heroZero) {
        this.heroZero = heroZero;
    }

    public boolean isShortTerm() {
        return shortTerm;
    }

    public void setShortTerm(boolean shortTerm) {
        this.shortTerm = shortTerm;
    }

    public boolean isLongTerm() {
        return longTerm;
    }

    public void setLongTerm(boolean longTerm) {
        this.longTerm = longTerm;
    }

    /**
     * Lists all six flags by name, for example "MyNotifications{all=true, intraDay=true, …}", to
     * help with logging.
     */
    @Override
    public String toString() {
        return "MyNotifications{" +
                "all=" + all +
                ", intraDay=" + intraDay +
                ", options=" + options +
                ", heroZero=" + heroZero +
                ", shortTerm=" + shortTerm +
                ", longTerm=" + longTerm +
                '}';
    }
}
