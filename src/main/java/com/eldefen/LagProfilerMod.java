/*
 * Wires the profiler into Fabric at startup. It loads the config and registers the keybind, then
 * hooks client tick start and end, chunk loads, and world render start and end into LagTracker. It
 * also draws LagHud on every HUD render while hudVisible is set.
 */
package com.eldefen;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientChunkEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LagProfilerMod implements ModInitializer {

    public static final String MOD_ID = "lag-profiler-mod";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("[LagProfiler] Initializing...");

        // Loaded first so the saved position and visibility are in place before any tick or HUD
        // callback reads them.
        LagProfilerConfig.load();

        LagProfilerKeybinds.register();

        // Tick tracking
        ClientTickEvents.START_CLIENT_TICK.register(client -> LagTracker.onTickStart());
        ClientTickEvents.END_CLIENT_TICK.register(client -> LagTracker.onTickEnd());
        ClientChunkEvents.CHUNK_LOAD.register((world, chunk) -> LagTracker.incrementChunksLoaded());

        // Frame tracking
        WorldRenderEvents.START.register(context -> LagTracker.onFrameStart());
        WorldRenderEvents.END.register(context -> LagTracker.onFrameEnd());

        // HUD render
        HudRenderCallback.EVENT.register((guiGraphics, tickDelta) -> {
            // Checked on every HUD callback, so a keybind toggle takes effect on the next frame
            // without re-registering.
            if (LagProfilerConfig.hudVisible) {
                LagHud.render(guiGraphics);
            }
        });

        LOGGER.info("[LagProfiler] Ready! Press F7 to toggle HUD.");
    }
}
