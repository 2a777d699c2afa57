/*
 * Created by the menu's device control, and it holds nothing.
 */
package com.galsaza.control.data;

/** Data side of the menu's device control (the menu only creates it). */
public class DataHelper {
    public DataHelper() {
    }
}
