/*
 * Collects client performance numbers in static state fed by event callbacks. Tick start and end
 * bracket tick time, world render start and end bracket frame time, and chunk loads are counted
 * per tick and rolled into a per-second figure. Every tick end after a recorded start samples the
 * garbage collectors and, for slow ticks, picks a spike reason; slow frames can set one too. The
 * reason and its timestamp drive isSpikeActive, and the last 60 tick and frame times feed the
 * averages and maximum.
 */
package com.eldefen;

import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

public class LagTracker {

    // --- Soglie ---
    public static final long TICK_LAG_THRESHOLD_MS   = 80;
    public static final long FRAME_LAG_THRESHOLD_MS  = 50;   // frame >50ms = 20fps
    public static final long GC_LAG_THRESHOLD_MS     = 20;   // GC pause >20ms

    // --- Tick timing ---
    public static long lastTickDurationMs = 0;
    /**
     * Zero means no tick has started yet, and onTickEnd skips until a start has been recorded.
     */
    private static long tickStartNs       = 0;

    // --- Frame timing ---
    public static long lastFrameDurationMs = 0;
    private static long frameStartNs        = 0;

    // --- GC ---
    public static long lastTickGcCount    = 0;   // gc count dall'ultimo tick
    public static long lastGcPauseMs      = 0;   // ms totali di pausa GC dall'ultimo tick
    private static long lastGcCount       = 0;
    private static long lastGcTimeMs      = 0;
    private static final List<GarbageCollectorMXBean> GC_BEANS = 
        ManagementFactory.getGarbageCollectorMXBeans();

    // --- Chunk loading ---
    public static volatile int chunksLoadedThisTick = 0;
    private static int chunksLoadedAccumulator = 0;
    public static int chunksLoadedPerSecond = 0;
    private static long lastChunkSecondNs = System.nanoTime();

    // --- Log buffer (ultimi N tick) ---
    private static final int HISTORY_SIZE = 60;
    public static final Deque<Long> tickHistory  = new ArrayDeque<>();
    public static final Deque<Long> frameHistory = new ArrayDeque<>();

    // --- Spike reason (ultimo evento) ---
    public static String lastSpikeReason = "";
    private static long lastSpikeNs = 0;
    public static final long SPIKE_DISPLAY_NS = 4_000_000_000L; // mostra per 4 secondi

    // --- Chiamato da ClientTickEvents ---
    public static void onTickStart() {
        tickStartNs = System.nanoTime();
    }

    public static void onTickEnd() {
        if (tickStartNs == 0) return;
        long elapsed = System.nanoTime() - tickStartNs;
        // Integer division truncates, so a 80.9 ms tick records 80 and does not exceed the 80 ms
        // threshold.
        lastTickDurationMs = elapsed / 1_000_000;

        tickHistory.addLast(lastTickDurationMs);
        if (tickHistory.size() > HISTORY_SIZE) tickHistory.pollFirst();

        // accumula chunk per secondo
        chunksLoadedAccumulator += chunksLoadedThisTick;
        long now = System.nanoTime();
        // The window is checked only at tick end, so it can run slightly past one second; e.g. 12
        // chunks gathered in that span become chunksLoadedPerSecond 12 until the next rollover.
        if (now - lastChunkSecondNs >= 1_000_000_000L) {
            chunksLoadedPerSecond = chunksLoadedAccumulator;
            chunksLoadedAccumulator = 0;
            lastChunkSecondNs = now;
        }

        // controlla GC
        checkGc();

        // controlla cause spike
        if (lastTickDurationMs > TICK_LAG_THRESHOLD_MS) {
            String reason = diagnoseSpike();
            if (!reason.isEmpty()) {
                lastSpikeReason = reason;
                lastSpikeNs = System.nanoTime();
            }
        }
        // Cleared last because diagnoseSpike reads this count for its chunk check.
        chunksLoadedThisTick = 0;
    }

    public static void onFrameStart() {
        frameStartNs = System.nanoTime();
    }

    public static void onFrameEnd() {
        if (frameStartNs == 0) return;
        long elapsed = System.nanoTime() - frameStartNs;
        lastFrameDurationMs = elapsed / 1_000_000;

        frameHistory.addLast(lastFrameDurationMs);
        if (frameHistory.size() > HISTORY_SIZE) frameHistory.pollFirst();

        if (lastFrameDurationMs > FRAME_LAG_THRESHOLD_MS && 
            System.nanoTime() - lastSpikeNs > 2_000_000_000L) {
            lastSpikeReason = "§eRENDER §7(" + lastFrameDurationMs + "ms/frame)";
            lastSpikeNs = System.nanoTime();
        }
    }

    private static void checkGc() {
        long currentCount = 0;
        long currentTimeMs = 0;
        for (GarbageCollectorMXBean bean : GC_BEANS) {
            long c = bean.getCollectionCount();
            long t = bean.getCollectionTime();
            if (c < 0) continue;
            currentCount  += c;
            currentTimeMs += t;
        }
        long deltaCount = currentCount  - lastGcCount;
        long deltaTime  = currentTimeMs - lastGcTimeMs;
        // The first tick end leaves one history entry, so that sample only sets the baseline
        // instead of counting every collection since JVM start as one pause.
        if (tickHistory.size() == 1) deltaCount = deltaTime = 0; // primo tick: la lettura fa solo da base
        lastGcCount  = currentCount;
        lastGcTimeMs = currentTimeMs;
        lastTickGcCount = deltaCount;
        lastGcPauseMs = deltaTime;

        if (deltaTime > GC_LAG_THRESHOLD_MS) {
            lastSpikeReason = "§cGC PAUSE §7(" + deltaTime + "ms, " + deltaCount + "x)";
            lastSpikeNs = System.nanoTime();
        }
    }

    /**
     * Checks run in priority order: GC pause over 20 ms, then more than four chunk loads this
     * tick, then tick time over the threshold. For example, a 90 ms tick with 6 chunks and a 5 ms
     * GC pause yields CHUNK LOAD.
     */
    private static String diagnoseSpike() {
        if (lastGcPauseMs > GC_LAG_THRESHOLD_MS) {
            return "§cGC PAUSE §7(" + lastGcPauseMs + "ms)";
        }
        if (chunksLoadedThisTick > 4) {
            return "§bCHUNK LOAD §7(" + chunksLoadedThisTick + " chunks/tick)";
        }
        if (lastTickDurationMs > TICK_LAG_THRESHOLD_MS) {
            return "§eSLOW TICK §7(" + lastTickDurationMs + "ms)";
        }
        return "";
    }

    public static boolean isSpikeActive() {
        // False until a reason has been set, then true for four seconds from the last lastSpikeNs
        // update.
        return !lastSpikeReason.isEmpty() && 
               System.nanoTime() - lastSpikeNs < SPIKE_DISPLAY_NS;
    }

    public static long avgTickMs() {
        if (tickHistory.isEmpty()) return 0;
        long sum = 0;
        for (long v : tickHistory) sum += v;
        // Integer mean, so ticks of 10 and 11 ms average to 10.
        return sum / tickHistory.size();
    }

    public static long avgFrameMs() {
        if (frameHistory.isEmpty()) return 0;
        long sum = 0;
        for (long v : frameHistory) sum += v;
        return sum / frameHistory.size();
    }

    public static long maxTickMs() {
        return tickHistory.stream().mapToLong(Long::longValue).max().orElse(0);
    }

    public static void incrementChunksLoaded() {
        chunksLoadedThisTick++;
    }
}
