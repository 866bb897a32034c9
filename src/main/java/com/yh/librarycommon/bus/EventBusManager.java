/*
 * Wraps one Otto Bus so that every event is delivered on the main thread. post calls the bus
 * directly when already on the main looper and otherwise queues the post to a main-thread Handler.
 * Register and unregister are passed through unchanged.
 */
package com.yh.librarycommon.bus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public class EventBusManager {

    private static final EventBusManager INSTANCE = new EventBusManager();
    /**
     * ThreadEnforcer.ANY stops Otto from rejecting off-main-thread calls; the main-thread delivery
     * comes from post below.
     */
    private final Bus bus = new Bus(ThreadEnforcer.ANY);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static EventBusManager getInstance() {
        return INSTANCE;
    }

    public void register(Object object) {
        bus.register(object);
    }

    public void unregister(Object object) {
        bus.unregister(object);
    }

    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bus.post(event);
        } else {
            // From a background thread the event is delivered later, so post returns before
            // subscribers run.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    bus.post(event);
                }
            });
        }
    }
}
