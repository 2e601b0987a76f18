package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

// Stand-in di Fabric API: il key binding si registra già da sé nel class_304 dello stand-in.
public final class KeyBindingHelper {

    /**
     * Returned unchanged; Fabric API also adds it to the game's key list.
     */
    public static class_304 registerKeyBinding(class_304 keyBinding) {
        return keyBinding;
    }
}
