/*
 * Draws a live lag panel on the HUD each time render is called. Tick time, chunk rate and spike
 * state come from LagTracker's static fields, FPS and a count come from the client object, and
 * heap use comes from the JVM. Position comes from LagProfilerConfig, and while LagTracker reports
 * an active spike the panel grows by one row so the spike reason line fits inside it.
 */
package com.eldefen;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

public class LagHud {

    private static final int BG_COLOR  = 0xCC1A1A1A;
    private static final int YELLOW    = 0xFFFFDD00;
    private static final int ACCENT    = 0xFF00ADB5;
    private static final int TEXT_LBL  = 0xFFCCCCCC;
    private static final int TEXT_VAL  = 0xFFEEEEEE;

    public static void render(class_332 g) {
        class_310 mc = class_310.method_1551();
        // Return early when field_1687 is null, since it is dereferenced below for the entity
        // count.
        if (mc.field_1687 == null) return;

        class_327 tr = mc.field_1772;

        // usa gli accumulatori di LagTracker
        long tickMs  = LagTracker.lastTickDurationMs;
        int  fps     = mc.method_47599();
        int  chunks  = LagTracker.chunksLoadedPerSecond;
        int  entities = mc.field_1687.method_18120();
        // Heap in use is total minus free, truncated to whole megabytes, so 200.9 MiB shows as
        // 200.
        long usedMem = (Runtime.getRuntime().totalMemory()
                      - Runtime.getRuntime().freeMemory()) / 1024 / 1024;

        class_2583 lbl = class_2583.field_24360.method_36139(TEXT_LBL);
        class_2583 val = class_2583.field_24360.method_36139(TEXT_VAL);

        // Shows "LAG DETECTED" only when the last tick took more than 50 ms; exactly 50 ms still
        // reads STABLE.
        int statusColor = tickMs > 50L ? 0xFFFF7777 : 0xFF77FF77;
        String statusStr = tickMs > 50L ? "LAG DETECTED" : "STABLE";

        int x = LagProfilerConfig.hudX;
        int y = LagProfilerConfig.hudY;
        int w = 170;
        int h = 110;
        boolean spike = LagTracker.isSpikeActive();
        // The title sits at y+8, the first row at y+26 and the sixth at y+96, so the spike line
        // lands at y+110 and needs the extra 14 to stay inside the y+124 background.
        if (spike) h += 14;

        g.method_25294(x, y, x + w, y + h, BG_COLOR);
        g.method_25294(x, y, x + w, y + 2, ACCENT);

        int curY = y + 8;
        g.method_27535(tr, class_2561.method_43470("LAG PROFILER").method_10862(class_2583.field_24360.method_36139(YELLOW)), x + 6, curY, 0xFFFFFF);
        curY += 18;

        drawRow(g, tr, "Status",    statusStr,                x + 6, curY, lbl, class_2583.field_24360.method_36139(statusColor)); curY += 14;
        drawRow(g, tr, "FPS",       String.valueOf(fps),       x + 6, curY, lbl, val); curY += 14;
        drawRow(g, tr, "Tick time", tickMs + " ms",            x + 6, curY, lbl, val); curY += 14;
        drawRow(g, tr, "Entities",  String.valueOf(entities),  x + 6, curY, lbl, val); curY += 14;
        drawRow(g, tr, "Chunks/s",  String.valueOf(chunks),    x + 6, curY, lbl, val); curY += 14;
        drawRow(g, tr, "RAM usage", usedMem + " MB",           x + 6, curY, lbl, val);

        // causa dell'ultimo spike, finché è attivo
        if (spike) {
            g.method_27535(tr, class_2561.method_43470(LagTracker.lastSpikeReason), x + 6, curY + 14, 0xFFFFFF);
        }
    }

    private static void drawRow(class_332 g, class_327 tr, String label, String value,
            int x, int y, class_2583 lbl, class_2583 val) {
        g.method_27535(tr, class_2561.method_43470(label + ": ").method_10862(lbl), x, y, 0xFFFFFF);
        // Values start 75 pixels right of the label, so the columns line up as long as a label
        // plus ": " fits in that width.
        g.method_27535(tr, class_2561.method_43470(value).method_10862(val), x + 75, y, 0xFFFFFF);
    }
}
