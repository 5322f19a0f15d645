// Stand-in for Forge's FMLLoader (not on any registry here): which side the game runs on.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLLoader {
    // A singleplayer game unless the host says otherwise.
    public static Dist dist = Dist.CLIENT;

    public static Dist getDist() {
        return dist;
    }
}
