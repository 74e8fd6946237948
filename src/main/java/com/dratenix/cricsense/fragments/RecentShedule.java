/*
 * Reuses all of UpcomingShedule and replaces two hooks. Because its filter is the parent's filter
 * negated, each series lands in exactly one of the two tabs.
 */
package com.dratenix.cricsense.fragments;

import com.dratenix.cricsense.activities.RecentMatches;

/**
 * UpcomingShedule's twin for the Recent tab: lists the series whose "status" is not "upcoming",
 * and a tap opens RecentMatches for that series id.
 */
public class RecentShedule extends UpcomingShedule {

    @Override
    boolean isListed(String state) {
        return !super.isListed(state);
    }

    @Override
    Class<?> matchesScreen() {
        return RecentMatches.class;
    }
}
