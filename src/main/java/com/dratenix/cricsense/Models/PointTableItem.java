/*
 * Class with no fields or methods, only the implicit no-argument constructor.
 */
package com.dratenix.cricsense.Models;

public class PointTableItem {
}
