/*
 * Declares an empty public class that has no state and only a no-argument constructor.
 */
package com.melriza.cloudshop;

public class DataBindingInfo {

    public DataBindingInfo() {
    }
}
