/*
 * Plain lifecycle ViewModel subclass that declares no fields or methods.
 */
package com.melriza.cloudshop.viewmodel;

import android.arch.lifecycle.ViewModel;

public class ToolbarViewModel extends ViewModel {
}
