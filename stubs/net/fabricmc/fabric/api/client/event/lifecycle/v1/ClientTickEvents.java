package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

// Stand-in di Fabric API: inizio e fine di ogni tick del client.
public final class ClientTickEvents {

    public static final Event<StartTick> START_CLIENT_TICK = new Event<>();
    public static final Event<EndTick>   END_CLIENT_TICK   = new Event<>();

    public interface StartTick { void onStartTick(class_310 client); }
    public interface EndTick   { void onEndTick(class_310 client); }
}
