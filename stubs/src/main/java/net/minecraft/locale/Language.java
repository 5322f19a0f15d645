// Stand-in for Minecraft's Language (not on any registry here): the texts of the translation keys, read from a lang JSON.
package net.minecraft.locale;

import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class Language {
    private static final Map<String, String> TEXTS = new HashMap<>();

    public static void load(Reader json) {
        TEXTS.putAll(new Gson().<Map<String, String>>fromJson(json, new TypeToken<Map<String, String>>() { }.getType()));
    }

    public static String getOrDefault(String key) {
        return TEXTS.getOrDefault(key, key);
    }
}
