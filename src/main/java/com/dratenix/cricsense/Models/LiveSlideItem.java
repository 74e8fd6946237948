/*
 * Holds what one Home slide needs; LiveSlideAdapter copies the teams, scores, venue, series name
 * and logo addresses into the slide's views. The two ids are not drawn on the slide. The adapter
 * reports only a tapped slide's position, so the tap handler must look this item up again to read
 * them.
 */
package com.dratenix.cricsense.Models;

/**
 * Holder for one match slide on Home. All ten fields are Strings set in the single constructor;
 * the scores are empty for matches that are not completed.
 */
public class LiveSlideItem {
    /**
     * The logo fields go to Glide unchanged. An empty score becomes empty text in its TextView,
     * and AppRun.texts skips empty text.
     */
    String series_id, match_id, home_logo, away_logo, home_team, away_team, venue, series_name, home_score, away_score;

    public LiveSlideItem(String series_id, String match_id, String home_logo, String away_logo, String home_team, String away_team, String venue, String series_name, String home_score, String away_score) {
        this.series_id = series_id;
        this.match_id = match_id;
        this.home_logo = home_logo;
        this.away_logo = away_logo;
        this.home_team = home_team;
        this.away_team = away_team;
        this.venue = venue;
        this.series_name = series_name;
        this.home_score = home_score;
        this.away_score = away_score;
    }

    public String getSeries_id() {
        return series_id;
    }

    public String getMatch_id() {
        return match_id;
    }

    public String getHome_logo() {
        return home_logo;
    }

    public String getAway_logo() {
        return away_logo;
    }

    public String getHome_team() {
        return home_team;
    }

    public String getAway_team() {
        return away_team;
    }

    public String getVenue() {
        return venue;
    }

    public String getSeries_name() {
        return series_name;
    }

    public String getHome_score() {
        return home_score;
    }

    public String getAway_score() {
        return away_score;
    }
}
