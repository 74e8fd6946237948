/*
 * Mutable holder for one match row with two logos, a title, a type, a venue and a date, all
 * strings. Compared with RecentItem it has no id, no live flag and no team names. Instances are
 * built either fully through the six-argument constructor or empty and then filled through
 * setters.
 */
package com.dratenix.cricsense.Models;

public class UpcomingItem {

    /**
     * Package-private fields, so code in the Models package can set them directly.
     */
    String team1_logo,team2_logo,match_title,match_type,match_venue;
    String match_date;

    public String getMatch_date() {
        return match_date;
    }

    public void setMatch_date(String match_date) {
        this.match_date = match_date;
    }

    public String getTeam1_logo() {
        return team1_logo;
    }

    /**
     * Six String parameters in the order team1 logo, team2 logo, title, type, venue, date;
     * swapping any two compiles and stores the values in the wrong fields.
     */
    public UpcomingItem(String team1_logo, String team2_logo, String match_title, String match_type, String match_venue, String match_date) {
        this.team1_logo = team1_logo;
        this.team2_logo = team2_logo;
        this.match_title = match_title;
        this.match_type = match_type;
        this.match_venue = match_venue;
        this.match_date = match_date;
    }

    /**
     * Leaves every field null, so each getter returns null until the matching setter has been
     * called.
     */
    public UpcomingItem() {
    }

    public void setTeam1_logo(String team1_logo) {
        this.team1_logo = team1_logo;
    }

    public String getTeam2_logo() {
        return team2_logo;
    }

    public void setTeam2_logo(String team2_logo) {
        this.team2_logo = team2_logo;
    }

    public String getMatch_title() {
        return match_title;
    }

    public void setMatch_title(String match_title) {
        this.match_title = match_title;
    }

    public String getMatch_type() {
        return match_type;
    }

    public void setMatch_type(String match_type) {
        this.match_type = match_type;
    }

    public String getMatch_venue() {
        return match_venue;
    }

    public void setMatch_venue(String match_venue) {
        this.match_venue = match_venue;
    }
}
