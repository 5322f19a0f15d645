// Stand-in for Forge's DifficultyChangeEvent (not on any registry here): the game's difficulty was changed.
package net.minecraftforge.event;

import net.minecraft.world.Difficulty;
import net.minecraftforge.eventbus.api.Event;

/**
 * No old difficulty here, unlike Forge's event.
 */
public class DifficultyChangeEvent extends Event {
    private final Difficulty difficulty;

    public DifficultyChangeEvent(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }
}
