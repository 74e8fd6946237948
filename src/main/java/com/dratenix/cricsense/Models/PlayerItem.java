/*
 * Wraps one squad member's full name, which PlayerAdapter shows in a one-line list cell.
 */
package com.dratenix.cricsense.Models;

/**
 * Holder for one squad player, known only by full name.
 */
public class PlayerItem {
    String fullName;

    public PlayerItem(String fullName) {
        this.fullName = fullName;
    }

    public String getFullName() {
        return fullName;
    }
}
