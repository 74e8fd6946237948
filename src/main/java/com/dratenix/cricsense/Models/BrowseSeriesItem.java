/*
 * Class with no fields and only a no-argument constructor, so every instance is identical;
 * BrowseSeriesActivity adds six of them to size its list.
 */
package com.dratenix.cricsense.Models;

public class BrowseSeriesItem {
    public BrowseSeriesItem(){
    }
}
