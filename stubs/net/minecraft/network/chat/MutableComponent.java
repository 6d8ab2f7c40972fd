// Stand-in for Minecraft's MutableComponent: literal text with a style and appended siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private Style style = Style.EMPTY;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text) { this.text = text; }

    public MutableComponent m_7220_(Component sibling) { siblings.add(sibling); return this; } // append
    public MutableComponent m_130938_(UnaryOperator<Style> op) { style = op.apply(style); return this; } // withStyle
    public MutableComponent m_130940_(ChatFormatting f) { style = style.apply(f); return this; } // withStyle
    public MutableComponent m_130944_(ChatFormatting... fs) { // withStyle
        for (ChatFormatting f : fs) style = style.apply(f);
        return this;
    }

    public List<Component> getSiblings() { return siblings; }

    @Override public Style getStyle() { return style; }

    @Override public String getString() {
        StringBuilder sb = new StringBuilder(text);
        for (Component c : siblings) sb.append(c.getString());
        return sb.toString();
    }
}
