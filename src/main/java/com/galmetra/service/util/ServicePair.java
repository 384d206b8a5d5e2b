/*
 * Pair whose two elements share a single type T, built on Android's Pair.
 */
package com.galmetra.service.util;

import android.util.Pair;

/**
 * Description: 键值对
 */
public class ServicePair<T> extends Pair<T, T> {

    public ServicePair(T first, T second) {
        super(first, second);
    }

}
