// Stand-in for Minecraft's ChatFormatting: the formats the mod applies.
package net.minecraft;

public enum ChatFormatting {
    BOLD
}
