/*
 * Class with no fields and an empty no-argument constructor, so instances carry no data at all.
 */
package com.dratenix.cricsense.Models;

public class HomeItem {

    public HomeItem(){

    }
}
