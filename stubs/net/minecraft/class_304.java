package net.minecraft;

import java.util.HashMap;
import java.util.Map;

// Stand-in del KeyBinding di Minecraft: conta le pressioni del suo tasto.
public class class_304 {

    private static final Map<Integer, class_304> BY_KEY = new HashMap<>();
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        // Name, type and category are ignored, unlike Minecraft's KeyBinding.
        BY_KEY.put(code, this);
    }

    // lato host: il tasto con questo codice è stato premuto
    public static void press(int code) {
        class_304 binding = BY_KEY.get(code);
        if (binding != null) binding.timesPressed++;
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }
}
