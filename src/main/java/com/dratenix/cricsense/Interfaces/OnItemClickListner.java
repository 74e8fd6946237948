/*
 * Single-method callback that hands the listener the int position of a clicked entry, leaving the
 * lookup of what sits at that position to the implementer.
 */
package com.dratenix.cricsense.Interfaces;

public interface OnItemClickListner {

    public void onClick(int position);
}
