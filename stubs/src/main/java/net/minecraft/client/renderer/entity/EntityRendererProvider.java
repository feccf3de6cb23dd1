// Stand-in for Minecraft 1.20.1's EntityRendererProvider: the factory and a Context whose
// bakeLayer returns a bare humanoid part tree.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context ctx);

    class Context {
        // bakeLayer
        public ModelPart m_174023_(ModelLayerLocation layer) {
            Map<String, ModelPart> children = new HashMap<>();
            for (String name : new String[] {"head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg"}) {
                children.put(name, new ModelPart(new HashMap<>()));
            }
            return new ModelPart(children);
        }
    }
}
