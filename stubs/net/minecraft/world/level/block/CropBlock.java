// Minecraft stand-in.
package net.minecraft.world.level.block;

import java.util.Random;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** A crop of ages 0 to 7; bone meal adds 2 to 5. */
public class CropBlock extends Block implements BonemealableBlock {
    @Override public boolean isValidBonemealTarget(Level level, BlockPos pos, BlockState state) { return state.age() < 7; }

    @Override
    public void performBonemeal(ServerLevel level, Random random, BlockPos pos, BlockState state) {
        level.setBlock(pos, new BlockState(this, Math.min(7, state.age() + 2 + random.nextInt(4))), 2);
    }
}
