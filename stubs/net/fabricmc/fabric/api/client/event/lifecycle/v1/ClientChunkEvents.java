package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2818;
import net.minecraft.class_638;

// Stand-in di Fabric API: ogni chunk caricato nel mondo del client.
public final class ClientChunkEvents {

    public static final Event<Load> CHUNK_LOAD = new Event<>();

    public interface Load { void onChunkLoad(class_638 world, class_2818 chunk); }
}
