package net.minecraft;

// Stand-in del TextRenderer di Minecraft: il mod lo passa soltanto al draw context.
public class class_327 {
}
