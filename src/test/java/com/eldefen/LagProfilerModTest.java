/*
 * Tests the mod end to end by driving the client singleton directly. start rewrites the config
 * file, clears the six event listener lists and runs onInitialize again; tick and frame then fire
 * whatever listeners the mod registered, and frame collects each drawn line as text. The client
 * and the static LagTracker and LagProfilerConfig fields are shared by all tests, so each test
 * begins with start.
 */
package com.eldefen;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientChunkEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class LagProfilerModTest {

    /**
     * Visible HUD placed at 2,2, so every drawn x and y below is this offset plus a fixed step.
     */
    private static final String DEFAULTS = "hudVisible=true\nhudX=2\nhudY=2\n";
    /**
     * Overwritten by each start before onInitialize, so the mod reads the config the test just
     * wrote.
     */
    private static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("lagprofiler.properties");
    private static final class_310 CLIENT = class_310.method_1551();
    private static final Runnable NOTHING = () -> {};

    /**
     * Filled by the overridden draw; frame clears and returns this same list, so a later frame
     * changes lists returned earlier.
     */
    private final List<String> drawn = new ArrayList<>();
    private final List<String> messages = new ArrayList<>();

    // un avvio nuovo, come lo fa Fabric Loader, con questo file di config
    private void start(String config) throws Exception {
        // The listener lists are static and onInitialize registers again on each start, so without
        // clearing them listeners from earlier tests would also run.
        ClientTickEvents.START_CLIENT_TICK.listeners.clear();
        ClientTickEvents.END_CLIENT_TICK.listeners.clear();
        ClientChunkEvents.CHUNK_LOAD.listeners.clear();
        WorldRenderEvents.START.listeners.clear();
        WorldRenderEvents.END.listeners.clear();
        HudRenderCallback.EVENT.listeners.clear();
        Files.writeString(CONFIG, config);
        new LagProfilerMod().onInitialize();
        CLIENT.field_1687 = new class_638();
        CLIENT.field_1687.entities = 42;
        // Records each message with its actionBar flag instead of printing it.
        CLIENT.field_1724 = new class_746() {
            @Override
            public void method_7353(class_2561 message, boolean actionBar) { messages.add(message + " " + actionBar); }
        };
        CLIENT.fps = 60;
    }

    private List<String> frame(Runnable worldRender) {
        drawn.clear();
        CLIENT.frame(new class_332() {
            @Override
            protected void draw(String line) { drawn.add(line); }
        }, worldRender);
        return drawn;
    }

    /**
     * Runnable cannot throw checked exceptions, so an interrupt is rethrown unchecked.
     */
    private static Runnable sleep(long ms) {
        return () -> {
            try { Thread.sleep(ms); } catch (InterruptedException e) { throw new IllegalStateException(e); }
        };
    }

    @Test
    void hudDrawsTitleAndRowsWithStatusByTickTime() throws Exception {
        start(DEFAULTS);
        CLIENT.tick(NOTHING);
        List<String> hud = frame(NOTHING);
        // The panel is 170 wide: from hudX 2 to 172, and from 40 to 210 further down.
        assertTrue(hud.get(0).startsWith("rect 2,2 -> 172,"));
        // Labels sit at hudX+6 and values at hudX+81, so 8 and 83 here; rows step 14 from hudY+26,
        // giving 28, 42, 56, 70, 84 and 98.
        assertTrue(hud.containsAll(List.of("text 8,10 #ffdd00 LAG PROFILER",
                "text 8,28 #cccccc Status: ",    "text 83,28 #77ff77 STABLE",
                "text 8,42 #cccccc FPS: ",       "text 83,42 #eeeeee 60",
                "text 8,56 #cccccc Tick time: ", "text 83,56 #eeeeee " + LagTracker.lastTickDurationMs + " ms",
                "text 8,70 #cccccc Entities: ",  "text 83,70 #eeeeee 42",
                "text 8,84 #cccccc Chunks/s: ",  "text 83,84 #eeeeee " + LagTracker.chunksLoadedPerSecond,
                "text 8,98 #cccccc RAM usage: ")), hud.toString());
        // RAM varies from run to run, so only its number-then-MB shape is checked.
        assertTrue(hud.stream().anyMatch(l -> l.matches("text 83,98 #eeeeee \\d+ MB")));

        // A 60 ms tick switches the status row to red LAG DETECTED.
        CLIENT.tick(sleep(60));
        assertTrue(frame(NOTHING).contains("text 83,28 #ff7777 LAG DETECTED"));
    }

    @Test
    void nothingDrawnWhenHiddenOrWithoutWorld() throws Exception {
        start("hudVisible=false\n");
        assertEquals(List.of(), frame(NOTHING));
        start(DEFAULTS);
        // Even with the HUD visible, a null world draws nothing.
        CLIENT.field_1687 = null;
        assertEquals(List.of(), frame(NOTHING));
    }

    @Test
    void f7TogglesHudSavesItAndTellsThePlayer() throws Exception {
        start(DEFAULTS);
        // The press is only counted here; the following tick lets the mod consume it.
        class_304.press(GLFW.GLFW_KEY_F7);
        CLIENT.tick(NOTHING);
        assertTrue(Files.readString(CONFIG).contains("hudVisible=false"));
        assertEquals(List.of(), frame(NOTHING));
        class_304.press(GLFW.GLFW_KEY_F7);
        CLIENT.tick(NOTHING);
        assertTrue(LagProfilerConfig.hudVisible);
        // Each toggle sends one message with actionBar true, in press order.
        assertEquals(List.of("§e[LagProfiler] §fHUD §cDISABLED true", "§e[LagProfiler] §fHUD §aENABLED true"), messages);
    }

    @Test
    void configFileIsAppliedAtStartAndABadOneOnlyWarns() throws Exception {
        start("hudVisible=true\nhudX=40\nhudY=30\n");
        assertTrue(frame(NOTHING).get(0).startsWith("rect 40,30 -> 210,"));

        // stderr is captured to read the warning and restored in finally, so a throwing start
        // cannot leave it redirected.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            // hudX=left is not a number: loading warns but initialization still reaches Ready!,
            // and the file's hudVisible=false still takes effect.
            start("hudVisible=false\nhudX=left\n");
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("Failed to load config") && log.toString().contains("Ready!"), log.toString());
        assertFalse(LagProfilerConfig.hudVisible);
    }

    @Test
    void chunkLoadsDuringAndBetweenTicksShowAsChunksPerSecond() throws Exception {
        start(DEFAULTS);
        // 3 loads between ticks plus 5 inside the next tick must all count, giving 8.
        for (int i = 0; i < 3; i++) CLIENT.field_1687.loadChunk(); // fra due tick, come i chunk dal server
        CLIENT.tick(() -> { for (int i = 0; i < 5; i++) CLIENT.field_1687.loadChunk(); });
        long end = System.nanoTime() + 1_500_000_000L;
        while (LagTracker.chunksLoadedPerSecond != 8 && System.nanoTime() < end) CLIENT.tick(sleep(20));
        assertEquals(8, LagTracker.chunksLoadedPerSecond);
    }

    @Test
    void slowTickAndSlowFrameAreNamedAndShownForFourSeconds() throws Exception {
        start(DEFAULTS);
        CLIENT.tick(NOTHING);
        // Exceeds the tick threshold by 20 ms, so a SLOW TICK line with its duration appears at y
        // 112.
        CLIENT.tick(sleep(LagTracker.TICK_LAG_THRESHOLD_MS + 20));
        long slow = LagTracker.lastTickDurationMs;
        assertTrue(frame(NOTHING).contains("text 8,112 #ffffff §eSLOW TICK §7(" + slow + "ms)"));

        // la storia tiene gli ultimi 60 tick: media e massimo su quelli
        for (int i = 0; i < 59; i++) CLIENT.tick(NOTHING);
        assertEquals(slow, LagTracker.maxTickMs());
        assertEquals(slow / 60, LagTracker.avgTickMs());
        // The 61st tick pushes the slow one out while the size stays 60.
        CLIENT.tick(NOTHING);
        assertEquals(60, LagTracker.tickHistory.size());
        assertTrue(LagTracker.maxTickMs() < LagTracker.TICK_LAG_THRESHOLD_MS);

        // Once the spike display time has passed the line is gone, and a world render slower than
        // the frame threshold shows a RENDER line instead.
        Thread.sleep(LagTracker.SPIKE_DISPLAY_NS / 1_000_000);
        assertTrue(frame(NOTHING).stream().noneMatch(l -> l.startsWith("text 8,112")));
        assertTrue(frame(sleep(LagTracker.FRAME_LAG_THRESHOLD_MS + 10)).stream()
                .anyMatch(l -> l.startsWith("text 8,112 #ffffff §eRENDER §7(")), drawn.toString());
    }
}
