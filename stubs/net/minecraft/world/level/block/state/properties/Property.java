// Stand-in for Minecraft's block state Property: a name and its allowed values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Optional;

public class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected Property(String name, List<T> values) { this.name = name; this.values = values; }

    public String getName() { return name; }

    public Optional<T> parse(String text) {
        return values.stream().filter(v -> v.toString().equals(text)).findFirst();
    }

    @Override public String toString() { return name; }
}
