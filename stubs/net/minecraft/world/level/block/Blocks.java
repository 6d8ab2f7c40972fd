// Stand-in for Minecraft's Blocks: the blocks the mod names and the ones the example world is built of.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.tags.BlockTags;

public class Blocks {
    /**
     * Keys are the toString names, such as minecraft:stone; Minecraft keeps blocks in a registry
     * instead.
     */
    public static final Map<String, Block> BY_ID = new LinkedHashMap<>();

    public static final Block f_50016_ = add(new Block("air", 0.0F, SoundType.STONE).noCollision()); // AIR
    public static final Block STONE = add(new Block("stone", 1.5F, SoundType.STONE).solid());
    public static final Block GRASS_BLOCK = add(new Block("grass_block", 0.6F, SoundType.GRASS).solid());
    /**
     * Dirt breaks with the grass sound here; Minecraft gives it the gravel sound.
     */
    public static final Block f_50493_ = add(new Block("dirt", 0.5F, SoundType.GRASS).solid()); // DIRT
    /**
     * Minecraft gives rooted dirt a sound type of its own.
     */
    public static final Block f_152549_ = add(new Block("rooted_dirt", 0.5F, SoundType.GRASS).solid()); // ROOTED_DIRT
    public static final Block f_50652_ = add(new Block("cobblestone", 2.0F, SoundType.STONE).solid()); // COBBLESTONE
    public static final Block f_50752_ = add(new Block("bedrock", -1.0F, SoundType.STONE).solid()); // BEDROCK
    public static final Block f_49990_ = add(new Block("water", 100.0F, SoundType.STONE).fluid("water")); // WATER
    public static final Block f_49991_ = add(new Block("lava", 100.0F, SoundType.STONE).fluid("lava")); // LAVA
    /**
     * Kelp and seagrass are fluid blocks here; in Minecraft they are plants holding water, with
     * wet-grass sounds.
     */
    public static final Block f_50575_ = add(new Block("kelp", 0.0F, SoundType.GRASS).fluid("water")); // KELP
    public static final Block f_50037_ = add(new Block("seagrass", 0.0F, SoundType.GRASS).fluid("water")); // SEAGRASS
    public static final Block f_50034_ = plant("grass"); // GRASS
    public static final Block f_50035_ = plant("fern"); // FERN
    public static final Block f_50036_ = plant("dead_bush"); // DEAD_BUSH
    public static final Block f_50070_ = plant("wither_rose"); // WITHER_ROSE
    public static final Block f_50111_ = plant("dandelion"); // DANDELION
    public static final Block f_50112_ = plant("poppy"); // POPPY
    public static final Block f_50115_ = plant("azure_bluet"); // AZURE_BLUET
    public static final Block f_50120_ = plant("oxeye_daisy"); // OXEYE_DAISY
    public static final Block f_50121_ = plant("cornflower"); // CORNFLOWER
    public static final Block f_50359_ = plant("tall_grass"); // TALL_GRASS
    public static final Block f_50360_ = plant("large_fern"); // LARGE_FERN
    public static final Block OAK_PLANKS = add(new Block("oak_planks", 2.0F, SoundType.WOOD).solid());
    public static final Block OAK_LOG = add(new Block("oak_log", 2.0F, SoundType.WOOD).solid());
    public static final Block OAK_LEAVES = add(new Block("oak_leaves", 0.2F, SoundType.GRASS).tag(BlockTags.f_13035_));
    public static final Block OAK_DOOR = add(new DoorBlock("oak_door"));
    public static final Block GLASS = add(new GlassBlock("glass"));
    public static final Block GLASS_PANE = add(new IronBarsBlock("glass_pane", 0.3F, SoundType.GLASS));
    public static final Block OAK_FENCE = add(new FenceBlock("oak_fence"));
    public static final Block OAK_FENCE_GATE = add(new FenceGateBlock("oak_fence_gate"));
    public static final Block LADDER = add(new LadderBlock("ladder"));

    private static Block plant(String name) { return add(new Block(name, 0.0F, SoundType.GRASS).noCollision()); }

    private static Block add(Block block) {
        BY_ID.put(block.toString(), block);
        return block;
    }
}
