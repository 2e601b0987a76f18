package net.minecraft;

// Stand-in del ClientPlayerEntity di Minecraft: stampa ogni messaggio che riceve.
public class class_746 {

    public void method_7353(class_2561 message, boolean actionBar) {
        System.out.println((actionBar ? "[action bar] " : "[chat] ") + message);
    }
}
