/*
 * Loads the mod once, builds a seed-3 world and renders entities placed in it through
 * Example.render, then checks the text lines that call returns. The stalker plane is checked for
 * its texture and vertex list, and the flying block for the block lines it emits. For two GeckoLib
 * entities the test checks the texture, the current animation and one bone's yaw. Each entity is
 * positioned with at, and heights are measured from the y coordinates of the first drawn line.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.main.entity.FlyingBlockEntity;
import com.example.main.entity.StalkerEntity;
import com.example.main.init.ModEntities;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import run.Example;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/** Each entity is drawn by the renderer the mod registers, as the start renders it. */
class RenderTest {
    /**
     * Set once in start before any test runs and then shared by all of them. The entities are
     * built in this level but never added to it.
     */
    private static ServerLevel level;

    @BeforeAll
    static void start() {
        ModLoader.load();
        level = Example.buildWorld(3L).m_129783_();
    }

    /**
     * Puts the entity at height 64 with both rotations 0 and returns it, so a constructor call can
     * be wrapped inline.
     */
    private static <T extends Entity> T at(T entity, double x, double z) {
        entity.m_7678_(x, 64.0, z, 0.0F, 0.0F);
        return entity;
    }

    /**
     * The text after "vertices:" in the first drawn line is split on spaces into x,y,z triples,
     * and the spread between the lowest and highest y is returned. drawn must not be empty and its
     * first line must contain "vertices:", or the indexing throws.
     */
    private static float height(List<String> drawn) {
        // -Float.MAX_VALUE is the lowest float; Float.MIN_VALUE is the smallest positive one and
        // would give a wrong max for negative y.
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (String v : drawn.get(0).split("vertices:")[1].trim().split(" ")) {
            float y = Float.parseFloat(v.split(",")[1]);
            min = Math.min(min, y);
            max = Math.max(max, y);
        }
        return max - min;
    }

    @Test
    void stalkerRendererDrawsThePlaneWithTheCharacterTextureAndSquashesTheTalkingSilent() {
        List<String> drawn = Example.render(at(new StalkerEntity(ModEntities.STALKER_1.get(), level, "stalker1"), 0.5, 10.5));
        assertEquals(1, drawn.size());
        assertTrue(drawn.get(0).startsWith("texture stalker:textures/entity/stalker1.png, 8 vertices:"), drawn.get(0));
        assertEquals(4.5F, height(drawn), 0.01F); // 48 pixels, scaled 1.5

        StalkerEntity talking = at(new StalkerEntity(ModEntities.SILENT_HABLANDO.get(), level, "silent_hablando"), 0.5, 10.5);
        talking.f_19797_ = 1; // inside the squash half of the 200-tick cycle
        float squashed = height(Example.render(talking));
        talking.f_19797_ = 150;
        // Ticks 1 and 150 fall in different halves of the 200-tick cycle, so the two heights must
        // differ.
        assertNotEquals(squashed, height(Example.render(talking)), 0.001F);
    }

    @Test
    void flyingBlockRendererDrawsADoorAsTwoHalvesAndOtherBlocksOnce() {
        FlyingBlockEntity door = at(new FlyingBlockEntity(ModEntities.FLYING_BLOCK.get(), level), 4.5, 4.5);
        door.setBlockState(Blocks.OAK_DOOR.m_49966_().m_61124_(DoorBlock.f_52726_, Direction.SOUTH));
        List<String> drawn = Example.render(door);
        assertEquals(2, drawn.size());
        assertTrue(drawn.get(0).startsWith("block minecraft:oak_door[facing=south,half=lower,open=false]"), drawn.get(0));
        assertTrue(drawn.get(1).startsWith("block minecraft:oak_door[facing=south,half=upper,open=false]"), drawn.get(1));

        door.setBlockState(Blocks.GLASS_PANE.m_49966_());
        // Only the text before the first comma is compared, so anything after the block id on that
        // line is ignored.
        assertEquals(List.of("block minecraft:glass_pane"), Example.render(door).stream().map(l -> l.split(",")[0]).toList());
    }

    /**
     * The cast to GeoEntityRenderer<T> cannot check its type argument at run time, hence the
     * suppression.
     */
    @SuppressWarnings("unchecked")
    private static <T extends LivingEntity & GeoEntity> void assertGeckoLibRender(T entity, String texture, String animation, String bone) {
        // The two rotation fields are set 30 degrees apart (10 and 40). The bone's y rotation
        // checked below must equal that 30 degrees in radians, within 1e-5 to allow for float
        // math.
        entity.f_20883_ = 10.0F;
        entity.f_20885_ = 40.0F;
        List<String> drawn = Example.render(entity);
        assertTrue(drawn.get(0).startsWith("texture stalker:textures/entity/" + texture), drawn.get(0));
        // The animation manager is looked up by the id the renderer itself uses for this entity,
        // so this reads the "controller" that the render just drove.
        var controller = entity.getAnimatableInstanceCache().getManagerForId(GeoEntityRenderer.instanceId(entity)).getAnimationControllers().get("controller");
        assertEquals(animation, controller.getCurrentRawAnimation().getAnimationStages().get(0).animationName());
        var renderer = (GeoEntityRenderer<T>) Minecraft.m_91087_().getEntityRenderDispatcher().getRenderer(entity);
        assertEquals(Math.toRadians(30.0), renderer.getGeoModel().getAnimationProcessor().getBone(bone).getRotY(), 1.0E-5);
    }

    @Test
    void geckoLibRenderersPlayTheirLoopAndTurnTheirBoneByTheHeadYaw() {
        assertGeckoLibRender(at(ModEntities.STALKER.get().m_20615_(level), 0.5, 12.5), "stalker.png", "idle", "root");
        assertGeckoLibRender(at(ModEntities.STALKER_2.get().m_20615_(level), 2.5, 4.5), "stalker2.png", "window", "body");
    }
}
