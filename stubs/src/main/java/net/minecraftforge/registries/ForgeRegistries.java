// Stand-in for Forge's ForgeRegistries (not on any registry here): the entity types of the game, by id.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;

public class ForgeRegistries {
    public static final Registry<EntityType<?>> ENTITY_TYPES = new Registry<>();

    // The vanilla types that the config's default list names, and the ender dragon.
    static {
        for (String path : "zombie creeper drowned husk skeleton piglin spider slime ravager".split(" ")) {
            ENTITY_TYPES.map.put("minecraft:" + path, new EntityType<>(path, Mob::new));
        }
        ENTITY_TYPES.map.put("minecraft:wither", new EntityType<>("wither", WitherBoss::new));
        ENTITY_TYPES.map.put("minecraft:ender_dragon", new EntityType<>("ender_dragon", EnderDragon::new));
    }

    public static class Registry<V> {
        private final Map<String, V> map = new HashMap<>();

        /**
         * Unknown ids give null; Forge gives the registry default, pig.
         */
        public V getValue(ResourceLocation id) {
            return map.get(id.toString());
        }
    }
}
