package com.solsatro;

import com.solsatro.net.ModNetwork;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The class Forge constructs: registers the hostage entity, its spawn egg, the COMMON config,
 * the network channel and the hostage's attributes. The event subscribers register themselves.
 */
@Mod("solsatro")
public final class SolsaTro {

    public static final Logger LOGGER = LoggerFactory.getLogger("solsatro");

    public SolsaTro() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModEntities.ENTITIES.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, HostageConfig.SPEC);
        modBus.addListener((FMLCommonSetupEvent event) -> ModNetwork.register());
        modBus.addListener((EntityAttributeCreationEvent event) ->
                event.put(ModEntities.HOSTAGE.get(), HostageEntity.createAttributes().m_22265_()));
    }
}
