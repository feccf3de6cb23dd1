// Stand-in for Forge 47's IKeyConflictContext: a marker; no conflict logic is kept.
package net.minecraftforge.client.settings;

public interface IKeyConflictContext {
}
