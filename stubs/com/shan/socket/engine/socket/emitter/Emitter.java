// Stand-in for the repackaged socket.io client (com.shan.socket): the event emitter that Socket
// extends; listeners per event name, called with the event's arguments.
package com.shan.socket.engine.socket.emitter;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Emitter {
    public interface Listener {
        void call(Object... args);
    }

    private final Map<String, List<Listener>> callbacks = new ConcurrentHashMap<>();

    public Emitter on(String event, Listener fn) {
        List<Listener> list = callbacks.get(event);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            callbacks.put(event, list);
        }
        list.add(fn);
        return this;
    }

    public Emitter off(String event, Listener fn) {
        List<Listener> list = callbacks.get(event);
        if (list != null) {
            list.remove(fn);
        }
        return this;
    }

    /** Calls this emitter's own listeners of the event. */
    public Emitter emit(String event, Object... args) {
        List<Listener> list = callbacks.get(event);
        if (list != null) {
            for (Listener fn : list) {
                fn.call(args);
            }
        }
        return this;
    }
}
