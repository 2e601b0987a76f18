/*
 * Registers a toggle key bound to F7 by default. At the end of every client tick it flips
 * LagProfilerConfig.hudVisible for each true result of the key's check, saves the setting, and
 * sends a status message through field_1724 when that is non-null.
 */
package com.eldefen;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public class LagProfilerKeybinds {

    private static class_304 toggleHud;

    public static void register() {
        toggleHud = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.lagprofiler.toggle_hud",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_F7,
                "category.lagprofiler"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Each pass flips the flag, so two true results in one tick leave the HUD as it was;
            // every flip is saved immediately.
            while (toggleHud.method_1436()) {
                LagProfilerConfig.hudVisible = !LagProfilerConfig.hudVisible;
                LagProfilerConfig.save();
                if (client.field_1724 != null) {
                    client.field_1724.method_7353(
                        class_2561.method_43470("§e[LagProfiler] §fHUD " +
                            (LagProfilerConfig.hudVisible ? "§aENABLED" : "§cDISABLED")), true
                    );
                }
            }
        });
    }
}
