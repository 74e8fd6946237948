/*
 * Mutable holder for one news entry made of four strings: a title, a short description, a
 * thumbnail value and a full description. The constructor sets all four at once, and each field
 * then has its own getter and setter.
 */
package com.dratenix.cricsense.Models;

public class NewsItem {
    /**
     * Fields are package-private, so code in the Models package can read or overwrite them without
     * the setters.
     */
    String news_title;
    String news_description;
    String new_thumbnail;
    String full_desc;

    public String getNews_title() {
        return news_title;
    }

    public String getFull_desc() {
        return full_desc;
    }

    public void setFull_desc(String full_desc) {
        this.full_desc = full_desc;
    }

    /**
     * All four parameters are Strings, so swapping two arguments still compiles and silently
     * stores values in the wrong fields; the order is title, short description, thumbnail, full
     * description.
     */
    public NewsItem(String news_title, String news_description, String new_thumbnail,String full_desc) {
        this.news_title = news_title;
        this.news_description = news_description;
        this.new_thumbnail = new_thumbnail;
        this.full_desc = full_desc;
    }

    public void setNews_title(String news_title) {
        this.news_title = news_title;
    }

    public String getNews_description() {
        return news_description;
    }

    public void setNews_description(String news_description) {
        this.news_description = news_description;
    }

    public String getNew_thumbnail() {
        return new_thumbnail;
    }

    public void setNew_thumbnail(String new_thumbnail) {
        this.new_thumbnail = new_thumbnail;
    }
}
