package net.fabricmc.fabric.api.client.rendering.v1;

// Stand-in di Fabric API: il contesto del render del mondo, che il mod non legge.
public interface WorldRenderContext {
}
