// Stand-in for Minecraft 1.20.1's InputConstants: only the input Type enum.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type { KEYSYM, SCANCODE, MOUSE }
}
