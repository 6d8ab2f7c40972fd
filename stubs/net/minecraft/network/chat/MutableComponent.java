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

    @Override public Style getStyle() { return style; }

    /** The text with its styles as plain text: each run after <its style> (e.g. "<red>⚠ <red obfuscated>ERROR"); the plain text when nothing is styled. */
    public String styledString() {
        StringBuilder out = new StringBuilder();
        String[] last = {""};
        appendStyled(Style.EMPTY, out, last);
        return out.toString();
    }

    private void appendStyled(Style parent, StringBuilder out, String[] last) {
        Style shown = style.inherit(parent);
        String mark = shown.describe();
        if (!text.isEmpty() && !mark.equals(last[0])) out.append('<').append(mark).append('>');
        if (!text.isEmpty()) last[0] = mark;
        out.append(text);
        for (Component c : siblings) {
            if (c instanceof MutableComponent m) m.appendStyled(shown, out, last);
            else out.append(c.getString());
        }
    }

    @Override public String getString() {
        StringBuilder sb = new StringBuilder(text);
        for (Component c : siblings) sb.append(c.getString());
        return sb.toString();
    }
}
