// The start: plays Forge's and the game's part for one run of the mod in the example world, printing what a player would notice.
package run;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.HostLog;

public final class Example {
    private Example() {}

    /** Usage: --ticks N --seed S. */
    public static void main(String[] args) {
        int ticks = 200;
        long seed = 1;
        // Options are read in pairs, so a trailing option with no value is ignored. An unknown
        // option throws, and a value that is not a number throws NumberFormatException.
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--ticks" -> ticks = Integer.parseInt(args[i + 1]);
                case "--seed" -> seed = Long.parseLong(args[i + 1]);
                default -> throw new IllegalArgumentException("Unknown option " + args[i] + " (use --ticks N --seed S)");
            }
        }
        // The mod is loaded before the server is built, in the same order EntityWorld uses, so its
        // registrations exist when the world and its entities are made.
        ModLoader.load();
        MinecraftServer server = buildWorld(seed);
        // Each tick runs the server first and then the client, so the client handles what the
        // server sent in that same tick.
        for (int t = 0; t < ticks; t++) {
            server.tickServer();
            Minecraft.m_91087_().tick();
        }
        server.stop();
        // This runs after the server has stopped. Every entity except players is rendered once and
        // what it drew is printed.
        for (Entity e : server.m_129783_().getEntities()) {
            if (!(e instanceof Player)) HostLog.say("render " + e + ": " + String.join("; ", render(e)));
        }
    }

    /** Starts the server and builds the example world: flat ground, a planked house with a door and a window, an oak tree, one player inside facing south. */
    public static MinecraftServer buildWorld(long seed) {
        MinecraftServer server = new MinecraftServer(seed);
        ServerLevel level = server.m_129783_();
        // The footprint is 7x7, with x and z from -3 to 3. Every cell gets a roof plank at y 67,
        // but walls at y 64 to 66 go only on border cells (|x| or |z| equal to 3), which leaves a
        // 5x5 room inside.
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                level.place(new BlockPos(x, 67, z), Blocks.OAK_PLANKS.m_49966_());
                if (Math.abs(x) == 3 || Math.abs(z) == 3) {
                    for (int y = 64; y <= 66; y++) level.place(new BlockPos(x, y, z), Blocks.OAK_PLANKS.m_49966_());
                }
            }
        }
        // Both door halves overwrite wall planks at x 0, z 3 in the south wall. The lower half
        // goes first, and the upper half is the same state with its half set to UPPER.
        var door = Blocks.OAK_DOOR.m_49966_().m_61124_(DoorBlock.f_52726_, Direction.SOUTH);
        level.place(new BlockPos(0, 64, 3), door);
        level.place(new BlockPos(0, 65, 3), door.m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER));
        level.place(new BlockPos(2, 65, 3), Blocks.GLASS_PANE.m_49966_());
        // The trunk at x 8 runs from y 64 to 68. The leaf box 6..10, 67..69, -2..2 fills only air
        // cells, so the logs at y 67 and 68 stay.
        for (int y = 64; y <= 68; y++) level.place(new BlockPos(8, y, 0), Blocks.OAK_LOG.m_49966_());
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(6, 67, -2), new BlockPos(10, 69, 2))) {
            if (level.m_46859_(p)) level.place(p, Blocks.OAK_LEAVES.m_49966_());
        }
        ServerPlayer player = new ServerPlayer(level, "Steve");
        // Steve stands at the centre of block (0, 64, 0) inside the house. Yaw 0 means he faces
        // south, toward the door.
        player.m_7678_(0.5, 64.0, 0.5, 0.0F, 0.0F);
        server.m_6846_().placeNewPlayer(player);
        Minecraft.m_91087_().joinWorld(player);
        return server;
    }

    /** Renders the entity once with its registered renderer; returns what was drawn. */
    public static java.util.List<String> render(Entity entity) {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        Minecraft.m_91087_().getEntityRenderDispatcher().render(entity, new PoseStack(), buffers);
        return buffers.describe();
    }
}
