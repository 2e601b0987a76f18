package net.minecraft;

// Stand-in dell'InputUtil di Minecraft: solo il tipo di tasto.
public class class_3675 {

    public enum class_307 { field_1668 }
}
