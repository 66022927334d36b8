/*
 * Holds integer identifiers for bindable names: _all is 0 and the other five names take the values
 * 1 through 5.
 */
package com.melriza.cloudshop;

public class BR {
  public static final int _all = 0;

  public static final int itemViewModel = 3;

  public static final int recycler = 4;

  public static final int recyclerViewModel = 5;

  public static final int toolbarViewModel = 1;

  public static final int viewModel = 2;
}
