/*
 * Carries one batsman's scorecard line to BatListAdapter, which reads it through the getters. The
 * constructor takes balls last, yet the row shows balls third, after runs, because the adapter
 * passes the values in display order.
 */
package com.dratenix.cricsense.Models;

/**
 * Holder for one batsman's row. Every figure is kept as the String the scorecard gave.
 */
public class BattingItem {
    /**
     * These fields are package-private and not final; the shown code sets them only in the
     * constructor.
     */
    String name, runs, fours, sixes, strikeRate, balls;

    public BattingItem(String name, String runs, String fours, String sixes, String strikeRate, String balls) {
        this.name = name;
        this.runs = runs;
        this.fours = fours;
        this.sixes = sixes;
        this.strikeRate = strikeRate;
        this.balls = balls;
    }

    public String getName() {
        return name;
    }

    public String getRuns() {
        return runs;
    }

    public String getFours() {
        return fours;
    }

    public String getSixes() {
        return sixes;
    }

    public String getStrikeRate() {
        return strikeRate;
    }

    public String getBalls() {
        return balls;
    }
}
