package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

// Stand-in di Fabric API: inizio e fine del render del mondo in ogni frame.
public final class WorldRenderEvents {

    public static final Event<Start> START = new Event<>();
    public static final Event<End>   END   = new Event<>();

    public interface Start { void onStart(WorldRenderContext context); }
    public interface End   { void onEnd(WorldRenderContext context); }
}
