/*
 * Single-method callback that passes the int position of a clicked entry to its implementer, which
 * resolves the entry itself.
 */
package com.dratenix.cricsense.Interfaces;

public interface OnNewsClickListner {
    public  void onNewsClick(int position);
}
