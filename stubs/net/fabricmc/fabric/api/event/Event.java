package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

// Stand-in dell'Event di Fabric API: tiene i listener registrati, in ordine, e l'host li chiama.
public class Event<T> {

    /**
     * The listener list is public here. Fabric's Event exposes invoker() instead.
     */
    public final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }
}
