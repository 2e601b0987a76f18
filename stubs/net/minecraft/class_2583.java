package net.minecraft;

// Stand-in dello Style di Minecraft: solo il colore.
public class class_2583 {

    public static final class_2583 field_24360 = new class_2583(null);

    final Integer color;

    private class_2583(Integer color) {
        this.color = color;
    }

    public class_2583 method_36139(int color) {
        return new class_2583(color);
    }
}
