/*
 * Plain lifecycle ViewModel subclass with no fields or methods.
 */
package com.melriza.cloudshop.viewmodel;

import android.arch.lifecycle.ViewModel;

public class RecyclerViewModel extends ViewModel {
}
