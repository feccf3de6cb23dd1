package com.solsatro.client;

import com.solsatro.ModEntities;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side mod bus setup: key mapping, renderer registration, and
 * HUD overlay registration.
 */
@Mod.EventBusSubscriber(modid = "solsatro", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientSetup {

    /**
     * Use key. Defaults to E (key code 69), active only in the IN_GAME
     * conflict context.
     */
    public static final KeyMapping USE_KEY = new KeyMapping(
            "key.solsatro.use",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            69,
            "key.categories.solsatro"
    );

    /**
     * The class only holds static handlers and is never instantiated.
     */
    private ClientSetup() {}

    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        // Without this registration the mapping is not listed in the controls screen, and the
        // binding is not saved.
        event.register(USE_KEY);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.HOSTAGE.get(), HostageRenderer::new);
    }

    /**
     * Register the hostage progress overlay above the crosshair.
     */
    @SubscribeEvent
    public static void registerOverlays(RegisterGuiOverlaysEvent event) {
        // Registering above the crosshair draws the progress overlay after it, on top.
        event.registerAbove(VanillaGuiOverlay.CROSSHAIR.id(),
                "hostage_progress", HostageHud::render);
    }
}
