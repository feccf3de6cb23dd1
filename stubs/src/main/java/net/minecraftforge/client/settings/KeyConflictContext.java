// Stand-in for Forge 47's KeyConflictContext: the three contexts, without activity checks.
package net.minecraftforge.client.settings;

public enum KeyConflictContext implements IKeyConflictContext {
    UNIVERSAL, GUI, IN_GAME
}
