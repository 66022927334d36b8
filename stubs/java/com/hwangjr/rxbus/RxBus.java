/*
 * Stand-in for com.hwangjr.rxbus.RxBus: the served RxBus 2.0.1 has no hasRegistered, which the app
 * asks before each register. get() hands a bus that remembers what is registered and leaves all the
 * event work to the served com.hwangjr.rxbus.Bus. The served RxBus class is left out of the build.
 */
package com.hwangjr.rxbus;

import com.hwangjr.rxbus.thread.ThreadEnforcer;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class RxBus {
    private static RegisteredBus sBus;

    public static synchronized RegisteredBus get() {
        if (sBus == null) {
            sBus = new RegisteredBus();
        }
        return sBus;
    }

    public static class RegisteredBus extends Bus {
        private final Set<Object> registered = Collections.synchronizedSet(
                Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()));

        RegisteredBus() {
            super(ThreadEnforcer.ANY);
        }

        public boolean hasRegistered(Object object) {
            return registered.contains(object);
        }

        @Override
        public void register(Object object) {
            super.register(object);
            registered.add(object);
        }

        @Override
        public void unregister(Object object) {
            super.unregister(object);
            registered.remove(object);
        }
    }
}
