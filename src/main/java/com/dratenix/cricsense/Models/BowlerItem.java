/*
 * Carries one bowler's scorecard line to BallListAdapter, which reads it through the getters. The
 * constructor takes maidens last, but the adapter passes the values in display order, so maidens
 * appears third on the row, between overs and runs conceded.
 */
package com.dratenix.cricsense.Models;

/**
 * Holder for one bowler's row. Every figure is kept as the String the scorecard gave.
 */
public class BowlerItem {
    /**
     * All six stay Strings, so a figure such as the economy is shown exactly as given, with no
     * rounding or number formatting.
     */
    String name, overs, runsConceded, wickets, economy, maidens;

    public BowlerItem(String name, String overs, String runsConceded, String wickets, String economy, String maidens) {
        this.name = name;
        this.overs = overs;
        this.runsConceded = runsConceded;
        this.wickets = wickets;
        this.economy = economy;
        this.maidens = maidens;
    }

    public String getName() {
        return name;
    }

    public String getOvers() {
        return overs;
    }

    public String getRunsConceded() {
        return runsConceded;
    }

    public String getWickets() {
        return wickets;
    }

    public String getEconomy() {
        return economy;
    }

    public String getMaidens() {
        return maidens;
    }
}
