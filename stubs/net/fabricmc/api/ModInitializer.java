package net.fabricmc.api;

// Stand-in di Fabric Loader: l'entrypoint "main" di fabric.mod.json.
public interface ModInitializer {

    void onInitialize();
}
