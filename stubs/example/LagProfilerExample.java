/*
 * Runs the mod outside a game: loads the class named under "main" in fabric.mod.json, initializes
 * it, drives six ticks with two chunk loads and a frame each, then presses F7.
 */
package example;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.lwjgl.glfw.GLFW;

// Esempio: fa la parte di Fabric Loader e del client. Avvia il mod dall'entrypoint "main"
// di fabric.mod.json, fa girare tick (con 2 chunk caricati ciascuno) e frame, poi preme F7.
public class LagProfilerExample {

    public static void main(String[] args) throws Exception {
        String json = new String(LagProfilerExample.class.getResourceAsStream("/fabric.mod.json")
                .readAllBytes(), StandardCharsets.UTF_8);
        Matcher main = Pattern.compile("\"main\"\\s*:\\s*\\[\\s*\"([^\"]+)\"").matcher(json);
        main.find();
        ModInitializer mod = (ModInitializer) Class.forName(main.group(1))
                .getDeclaredConstructor().newInstance();
        mod.onInitialize();

        class_310 client = class_310.method_1551();
        client.field_1687 = new class_638();
        client.field_1687.entities = 42;
        client.field_1724 = new class_746();
        client.fps = 60;
        class_332 g = new class_332();

        for (int tick = 1; tick <= 6; tick++) {
            System.out.println("-- tick " + tick + ": 2 chunks loaded");
            client.tick(() -> {
                client.field_1687.loadChunk();
                client.field_1687.loadChunk();
            });
            client.frame(g, () -> {});
            Thread.sleep(250);
        }

        System.out.println("-- F7");
        class_304.press(GLFW.GLFW_KEY_F7);
        client.tick(() -> {});
        client.frame(g, () -> {});
    }
}
