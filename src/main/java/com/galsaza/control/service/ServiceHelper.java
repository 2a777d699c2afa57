/*
 * Created by the menu's device control, and it holds nothing.
 */
package com.galsaza.control.service;

/** Service side of the menu's device control (the menu only creates it). */
public class ServiceHelper {
    public ServiceHelper() {
    }
}
