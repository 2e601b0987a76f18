/*
 * Persists HUD visibility and position as a properties file in the Fabric config directory. The
 * live values sit in public static fields that the HUD and keybind code read and write directly,
 * so load must run before they are used or the defaults apply.
 */
package com.eldefen;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

public class LagProfilerConfig {

    public static boolean hudVisible = true;
    public static int hudX = 2;
    public static int hudY = 2;

    private static final File CONFIG_FILE = FabricLoader.getInstance()
            .getConfigDir().resolve("lagprofiler.properties").toFile();

    public static void load() {
        // With no file yet, the defaults are written out and kept.
        if (!CONFIG_FILE.exists()) { save(); return; }
        try (FileInputStream fis = new FileInputStream(CONFIG_FILE)) {
            Properties p = new Properties();
            p.load(fis);
            // parseBoolean yields false for any text other than "true", ignoring case.
            hudVisible = Boolean.parseBoolean(p.getProperty("hudVisible", "true"));
            hudX       = Integer.parseInt(p.getProperty("hudX", "2"));
            hudY       = Integer.parseInt(p.getProperty("hudY", "2"));
        } catch (Exception e) {
            LagProfilerMod.LOGGER.warn("[LagProfiler] Failed to load config: {}", e.getMessage());
        }
    }

    public static void save() {
        try (FileOutputStream fos = new FileOutputStream(CONFIG_FILE)) {
            Properties p = new Properties();
            p.setProperty("hudVisible", String.valueOf(hudVisible));
            p.setProperty("hudX",       String.valueOf(hudX));
            p.setProperty("hudY",       String.valueOf(hudY));
            p.store(fos, "LagProfiler Config");
        } catch (Exception e) {
            LagProfilerMod.LOGGER.warn("[LagProfiler] Failed to save config: {}", e.getMessage());
        }
    }
}
