// Stand-in for Forge's mod loader (not on any registry here): constructs a mod, loads its lang file and opens its configs.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.file.FileWatcher;
import net.minecraft.locale.Language;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configurator;

public class ModLoader {
    private static final Map<Class<?>, Object> LOADED = new HashMap<>();

    // Loading a class that is already loaded gives back that instance.
    public static synchronized Object load(Class<?> modClass) throws ReflectiveOperationException, IOException {
        if (LOADED.containsKey(modClass)) return LOADED.get(modClass);
        Configurator.setRootLevel(Level.INFO);
        Object mod = modClass.getConstructor().newInstance();
        // Only the en_us lang file is read, once, when the mod is built; in Forge the game's
        // resource reload loads language files, for the chosen language.
        String lang = "/assets/" + modClass.getAnnotation(Mod.class).value() + "/lang/en_us.json";
        try (Reader reader = new InputStreamReader(modClass.getResourceAsStream(lang), StandardCharsets.UTF_8)) {
            Language.load(reader);
        }
        EventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (ModConfig modConfig : ModLoadingContext.get().configs) {
            Path file = Path.of("run", "config", modConfig.getFileName());
            Files.createDirectories(file.getParent());
            CommentedFileConfig config = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build();
            config.load();
            modConfig.getSpec().correct(config);
            modConfig.getSpec().save();
            modBus.post(new ModConfigEvent.Loading(modConfig));
            FileWatcher.defaultInstance().addWatch(file, () -> {
                if (modConfig.getSpec().reload()) modBus.post(new ModConfigEvent.Reloading(modConfig));
            });
        }
        LOADED.put(modClass, mod);
        return mod;
    }
}
