package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

// Stand-in del client di Minecraft (MinecraftClient): l'host vi mette mondo, giocatore e fps,
// e fa girare tick e frame chiamando i listener degli eventi di Fabric API.
public class class_310 {

    private static final class_310 INSTANCE = new class_310();

    public class_638 field_1687;                          // mondo
    public class_746 field_1724;                          // giocatore
    public final class_327 field_1772 = new class_327();  // text renderer
    public int fps;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public int method_47599() {
        return fps;
    }

    // un tick: START_CLIENT_TICK, il lavoro del mondo, END_CLIENT_TICK
    public void tick(Runnable world) {
        ClientTickEvents.START_CLIENT_TICK.listeners.forEach(l -> l.onStartTick(this));
        world.run();
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(l -> l.onEndTick(this));
    }

    // un frame: il render del mondo tra WorldRenderEvents.START ed END, poi l'HUD
    public void frame(class_332 g, Runnable worldRender) {
        // The context is null here, while Fabric API passes a WorldRenderContext.
        WorldRenderEvents.START.listeners.forEach(l -> l.onStart(null));
        worldRender.run();
        WorldRenderEvents.END.listeners.forEach(l -> l.onEnd(null));
        HudRenderCallback.EVENT.listeners.forEach(l -> l.onHudRender(g, 0f));
    }
}
