// Stand-in for Minecraft 1.20.1's Options: hideGui, the camera type and the registered keys.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class Options {
    public boolean f_92062_;              // hideGui
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    private final CameraType cameraType = CameraType.FIRST_PERSON;

    // getCameraType
    public CameraType m_92176_() {
        return cameraType;
    }
}
