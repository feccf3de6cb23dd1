// Stand-in for FML's mod loader. It finds the @Mod class and the @Mod.EventBusSubscriber classes
// among the classes beside META-INF/mods.toml, constructs the mod, registers the subscribers
// (bus and dist), posts the registry events, EntityAttributeCreationEvent, loads the configs,
// posts FMLCommonSetupEvent and, on the client dist, the key, renderer and overlay events.
package net.minecraftforge.fml;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private ModLoader() {
    }

    public static void load(Dist dist, Path gameDir) throws Exception {
        FMLEnvironment.dist = dist;
        FMLPaths.setGameDir(gameDir);
        List<Class<?>> classes = modClasses();
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst()
                .orElseThrow(() -> new IllegalStateException("No @Mod class"));
        String modId = modClass.getAnnotation(Mod.class).value();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModLoadingContext.get().activeModId = modId;
        modClass.getDeclaredConstructor().newInstance();
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && Arrays.asList(sub.value()).contains(dist)) {
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
        }
        for (IForgeRegistry<?> registry : ForgeRegistries.ALL) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new EntityAttributeCreationEvent());
        loadConfigs();
        modBus.post(new FMLCommonSetupEvent());
        if (dist.isClient()) {
            Minecraft mc = new Minecraft();
            modBus.post(new RegisterKeyMappingsEvent(mc.f_91066_));
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            modBus.post(new RegisterGuiOverlaysEvent(modId));
        }
    }

    /** Reads every registered config file again, as Forge does when one changes. */
    public static void loadConfigs() {
        ModLoadingContext.get().configs.forEach(ModConfig::load);
    }

    private static List<Class<?>> modClasses() throws Exception {
        URL toml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
        if (toml == null) {
            throw new IllegalStateException("No META-INF/mods.toml on the class path");
        }
        // Only a mods.toml that is a plain file works here, because Path.of throws
        // FileSystemNotFoundException for a jar: URI unless that zip file system is already open,
        // while FML scans mod jars.
        Path root = Path.of(toml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(p).toString().replace(p.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader()));
            }
        }
        return classes;
    }
}
