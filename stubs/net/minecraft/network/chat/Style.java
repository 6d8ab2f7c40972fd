// Stand-in for Minecraft's Style: colour, italic and obfuscated flags of a text component.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(ChatFormatting color, Boolean italic, Boolean obfuscated) {
    public static final Style EMPTY = new Style(null, null, null);

    public Style m_131140_(ChatFormatting c) { return new Style(c, italic, obfuscated); } // withColor
    public Style m_131155_(Boolean b) { return new Style(color, b, obfuscated); } // withItalic
    public Style m_178524_(Boolean b) { return new Style(color, italic, b); } // withObfuscated

    /** This style with its unset fields taken from the parent's, as a sibling shows. */
    Style inherit(Style parent) {
        return new Style(color != null ? color : parent.color, italic != null ? italic : parent.italic, obfuscated != null ? obfuscated : parent.obfuscated);
    }

    /** As plain text: colour and set formats, e.g. "red obfuscated"; "" when unstyled. */
    String describe() {
        String s = (color == null ? "" : color.name().toLowerCase(java.util.Locale.ROOT)) + (Boolean.TRUE.equals(italic) ? " italic" : "") + (Boolean.TRUE.equals(obfuscated) ? " obfuscated" : "");
        return s.strip();
    }

    Style apply(ChatFormatting f) {
        if (f.isColor()) return m_131140_(f);
        return f == ChatFormatting.ITALIC ? m_131155_(true) : m_178524_(true);
    }
}
