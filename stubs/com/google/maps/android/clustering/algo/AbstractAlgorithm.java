// Stand-in for android-maps-utils (com.google.maps.android.clustering.algo.AbstractAlgorithm):
// the real library is built against the Google Maps SDK, which needs Google Play services at run
// time and isn't here. Only the members the app and this stand-in call.
package com.google.maps.android.clustering.algo;

import com.google.maps.android.clustering.ClusterItem;

import java.util.concurrent.locks.ReentrantLock;

public abstract class AbstractAlgorithm<T extends ClusterItem> implements Algorithm<T> {

    private final ReentrantLock lock = new ReentrantLock();

    @Override
    public void lock() {
        lock.lock();
    }

    @Override
    public void unlock() {
        lock.unlock();
    }
}
