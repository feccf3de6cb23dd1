/*
 * Tests the generated COMMON config file. Every key must have a comment above it, edited values
 * must take effect after the configs are loaded again, and an out-of-range value must fall back to
 * its default. The file's text is written back and the host stopped in finally.
 */
package com.solsatro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.ExampleHost;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;

class ConfigTest {

    @Test
    void editedValueIsUsedAndOutOfRangeFallsBack() throws Exception {
        Path file = TestGame.DIR.resolve("config/solsatro-common.toml");
        ExampleHost host = TestGame.start("config", TestGame.ONE);
        String original = Files.readString(file);
        try {
            String[] lines = original.split("\n");
            int keys = 0;
            // Starts at 1 so every matched key line has a line above it. A key on the very first
            // line would not be counted.
            for (int i = 1; i < lines.length; i++) {
                if (lines[i].matches("\\s*\\w+ = .*")) {
                    keys++;
                    assertTrue(lines[i - 1].trim().startsWith("#"), "no comment for " + lines[i]);
                }
            }
            assertEquals(25, keys);
            assertTrue(original.contains("[misc]") && original.contains("[alert]"));

            // Three edits: a shorter pickup time, a reach of 99.0 that the spec rejects, and a
            // sound category of players instead of master.
            Files.writeString(file, original.replace("pickupDurationTicks = 50", "pickupDurationTicks = 5")
                    .replace("pickupReach = 1.5", "pickupReach = 99.0")
                    .replace("category = \"master\"", "category = \"players\""));
            ModLoader.loadConfigs();
            // Reach falls back to 1.5 and that value is written back into the file. The other two
            // edits stay and are checked below.
            assertEquals(1.5, HostageConfig.REACH.get());
            assertTrue(Files.readString(file).contains("pickupReach = 1.5"));

            host.run(1);
            HostageEntity h = host.hostages().get(0);
            ServerPlayer ct = TestGame.player(host, "Quick", "ct", 0.5, -0.6, h);
            TestGame.hold(ct, true);
            // With pickupDurationTicks at 5, five ticks of holding are enough to carry, and every
            // sound played uses the PLAYERS source.
            host.run(5);
            assertTrue(h.isCarried());
            List<Level.Sound> sounds = host.server.m_129783_().sounds;
            assertTrue(!sounds.isEmpty() && sounds.stream().allMatch(s -> s.source() == SoundSource.PLAYERS));
        } finally {
            Files.writeString(file, original);
            TestGame.stop(host);
        }
    }
}
