// Stand-in for GeckoLib's GeoEntityRenderer: animates and draws an entity from its GeoModel's files.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.*;
import com.mojang.math.Axis;
import java.util.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.*;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> {
    protected final GeoModel<T> model;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    @Override
    public ResourceLocation m_5478_(T animatable) { return model.getTextureResource(animatable); }

    public GeoModel<T> getGeoModel() { return model; }

    /** Stand-in: an entity's animation instance id (from its UUID). */
    public static long instanceId(Entity entity) {
        // XORs the UUID halves; GeckoLib's renderer uses the entity's numeric id instead.
        UUID id = entity.m_20148_();
        return id.getMostSignificantBits() ^ id.getLeastSignificantBits();
    }

    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        List<GeoBone> roots = model.loadModel(entity);
        Set<String> animations = model.loadAnimations(entity);
        long id = instanceId(entity);
        AnimatableManager<T> manager = entity.getAnimatableInstanceCache().getManagerForId(id);
        float bodyYaw = entity.m_146908_(), headYaw = bodyYaw;
        if (entity instanceof LivingEntity living) { bodyYaw = living.f_20883_; headYaw = living.f_20885_; }
        float netHeadYaw = ((headYaw - bodyYaw) % 360f + 540f) % 360f - 180f;
        AnimationState<T> state = new AnimationState<>(entity, 0, 0, partialTick, false);
        state.setData(DataTickets.ENTITY_MODEL_DATA, new EntityModelData(false, false, netHeadYaw, 0));
        // Controllers' animations are only checked against the file, never played, so bones move
        // only through setCustomAnimations.
        for (AnimationController<T> controller : manager.getAnimationControllers().values()) {
            controller.process(state);
            RawAnimation raw = controller.getCurrentRawAnimation();
            if (raw != null)
                for (RawAnimation.Stage stage : raw.getAnimationStages())
                    if (!animations.contains(stage.animationName()))
                        throw new IllegalStateException("No animation \"" + stage.animationName() + "\" in " + model.getAnimationResource(entity));
        }
        model.setCustomAnimations(entity, id, state);

        pose.m_85836_();
        pose.m_252781_(Axis.f_252436_.m_252977_(180f - bodyYaw));
        VertexConsumer buffer = buffers.m_6299_(RenderType.m_110452_(m_5478_(entity)));
        for (GeoBone bone : roots) renderBone(pose, buffer, bone);
        pose.m_85849_();
        super.m_7392_(entity, yaw, partialTick, pose, buffers, light);
    }

    /** The bone's cubes (pixels / 16) turned by its rotY about its pivot, then its children. */
    private void renderBone(PoseStack pose, VertexConsumer buffer, GeoBone bone) {
        float[] p = bone.getPivot();
        pose.m_85836_();
        pose.m_252880_(p[0] / 16f, p[1] / 16f, p[2] / 16f);
        // Only Y rotation applies; GeckoLib bones also take X and Z rotation, position and scale.
        pose.m_252781_(Axis.f_252436_.rotation(bone.getRotY()));
        pose.m_252880_(-p[0] / 16f, -p[1] / 16f, -p[2] / 16f);
        for (GeoBone.Cube c : bone.getCubes()) {
            float[] o = c.origin(), s = c.size();
            // Draws plain boxes without UV, light or overlay; GeckoLib emits textured quads using
            // the packed light.
            buffer.box(pose.pose(), o[0] / 16f, o[1] / 16f, o[2] / 16f, (o[0] + s[0]) / 16f, (o[1] + s[1]) / 16f, (o[2] + s[2]) / 16f);
        }
        for (GeoBone child : bone.getChildBones()) renderBone(pose, buffer, child);
        pose.m_85849_();
    }
}
