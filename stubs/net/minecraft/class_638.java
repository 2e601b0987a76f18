package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientChunkEvents;

// Stand-in del ClientWorld di Minecraft: il numero di entità lo mette l'host,
// e ogni chunk caricato passa ai listener di ClientChunkEvents.CHUNK_LOAD.
public class class_638 {

    public int entities;

    public int method_18120() {
        return entities;
    }

    public void loadChunk() {
        class_2818 chunk = new class_2818();
        ClientChunkEvents.CHUNK_LOAD.listeners.forEach(l -> l.onChunkLoad(this, chunk));
    }
}
