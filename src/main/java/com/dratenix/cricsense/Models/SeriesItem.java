/*
 * Mutable holder for one series row: an image value, a name, a date, a side value and an id, all
 * strings. The constructor fills every field, and each field has a getter and setter.
 */
package com.dratenix.cricsense.Models;

public class SeriesItem {
    /**
     * Package-private fields, readable and writable by any code in the Models package.
     */
    String series_im, series_name, series_date,series_side,series_id;

    /**
     * All five parameters are Strings, so misordered arguments compile silently; the order is
     * image, name, date, side, id, with the id last.
     */
    public SeriesItem(String series_im, String series_name, String series_date, String series_side, String series_id) {
        this.series_im = series_im;
        this.series_name = series_name;
        this.series_date = series_date;
        this.series_side = series_side;
        this.series_id = series_id;
    }

    public String getSeries_im() {
        return series_im;
    }

    public String getSeries_id() {
        return series_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public void setSeries_im(String series_im) {
        this.series_im = series_im;
    }

    public String getSeries_name() {
        return series_name;
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
    }

    /**
     * The date getter and setter are spelled with a lower-case "series" after get and set, so
     * callers must use exactly getseries_date and setseries_date.
     */
    public String getseries_date() {
        return series_date;
    }

    public void setseries_date(String series_date) {
        this.series_date = series_date;
    }

    public String getSeries_side() {
        return series_side;
    }

    public void setSeries_side(String series_side) {
        this.series_side = series_side;
    }
}
