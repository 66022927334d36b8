/*
 * An empty class that declares no fields, methods or supertype beyond Object.
 */
package com.britevo.widget;

public class RangerSwipeRefreshLayout {}
