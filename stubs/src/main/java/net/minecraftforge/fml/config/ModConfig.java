// Stand-in for FML's ModConfig: a spec bound to <modid>-<type>.toml in the config folder.
package net.minecraftforge.fml.config;

import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.loading.FMLPaths;

public class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }

    private final ForgeConfigSpec spec;
    private final String fileName;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this.spec = spec;
        this.fileName = modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
    }

    /** Reads the file (writing defaults when missing or corrected) into the spec. */
    public void load() {
        spec.load(FMLPaths.CONFIGDIR.get().resolve(fileName));
    }
}
