/*
 * Holds the four strings of one About row, fixed at construction. The adapter reads icon, title
 * and subtitle to fill the row, and getLink exposes the row's target.
 */
package com.zalvero.ebookapp;

/**
 * One row of the About screen. The icon is a drawable's name; a null link makes the row inert.
 */
public class AboutItem {
    private final String icon;
    private final String title;
    private final String subtitle;
    private final String link;

    public AboutItem(String icon, String title, String subtitle, String link) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.link = link;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getLink() {
        return link;
    }
}
