/*
 * Mutable holder for one match row. It stores a match id, a live flag, and two logos, two team
 * names, a title, a type, a venue and a date, all as strings. The ten-argument constructor fills
 * every field in one call, and each field then has its own getter and setter. No field is checked
 * or converted, so any string, including null, is kept exactly as given.
 */
package com.dratenix.cricsense.Models;

public class RecentItem {
    String match_id;
    /**
     * Only non-String field; it defaults to false and is the single value that marks this row as
     * live rather than finished.
     */
    boolean live;

    /**
     * These fields are package-private, so code in the Models package can change them without
     * going through the setters.
     */
    String team1_logo,team2_logo,match_title,match_type,match_venue;
    String match_date,team1_name,team2_name;

    public String getMatch_date() {
        return match_date;
    }

    public String getMatch_id() {
        return match_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    /**
     * Boolean getter uses the "is" prefix, unlike the get-prefixed String getters.
     */
    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setMatch_date(String match_date) {
        this.match_date = match_date;
    }

    public String getTeam1_logo() {
        return team1_logo;
    }

    public String getTeam1_name() {
        return team1_name;
    }

    public void setTeam1_name(String team1_name) {
        this.team1_name = team1_name;
    }

    public String getTeam2_name() {
        return team2_name;
    }

    public void setTeam2_name(String team2_name) {
        this.team2_name = team2_name;
    }

    /**
     * Nine of the ten parameters are Strings, so passing two of them in the wrong order compiles
     * and silently swaps values. The order is id, live, team1 logo, team2 logo, title, type,
     * venue, date, team1 name, team2 name, so the two names come last, after the date, and are
     * separated from their logos.
     */
    public RecentItem(String match_id, boolean live, String team1_logo, String team2_logo, String match_title, String match_type, String match_venue, String match_date, String team1_name, String team2_name) {
        this.match_id = match_id;
        this.live = live;
        this.team1_logo = team1_logo;
        this.team2_logo = team2_logo;
        this.match_title = match_title;
        this.match_type = match_type;
        this.match_venue = match_venue;
        this.match_date = match_date;
        this.team1_name = team1_name;
        this.team2_name = team2_name;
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
