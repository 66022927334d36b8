package com.britevo.mvvm.network;

/**
 * Callback type of a network call that delivers a result of type T.
 */
public interface INetWorkCallback<T> {
}
