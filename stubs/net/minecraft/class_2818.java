package net.minecraft;

// Stand-in del WorldChunk di Minecraft: il mod non ne legge nulla.
public class class_2818 {
}
