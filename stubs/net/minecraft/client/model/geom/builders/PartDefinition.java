// Stand-in for Minecraft's PartDefinition: a part's boxes, pose and named children before baking.
package net.minecraft.client.model.geom.builders;

import java.util.*;
import net.minecraft.client.model.geom.*;

public class PartDefinition {
    private final List<CubeListBuilder.Box> boxes;
    private final PartPose pose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(List<CubeListBuilder.Box> boxes, PartPose pose) { this.boxes = boxes; this.pose = pose; }

    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose) {
        PartDefinition child = new PartDefinition(List.copyOf(cubes.boxes()), pose);
        children.put(name, child);
        return child;
    }

    /** Stand-in: builds the ModelPart tree. */
    public ModelPart bake() {
        // Minecraft's bake takes the texture width and height for UV mapping; this one takes none,
        // so baked cubes carry only corners.
        Map<String, ModelPart> parts = new LinkedHashMap<>();
        children.forEach((name, def) -> parts.put(name, def.bake()));
        List<ModelPart.Cube> cubes = boxes.stream()
                .map(b -> new ModelPart.Cube(b.x(), b.y(), b.z(), b.x() + b.w(), b.y() + b.h(), b.z() + b.d())).toList();
        return new ModelPart(cubes, parts, pose);
    }
}
