// Stand-in for Minecraft's Component: chat text.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent m_237113_(String text) { return new MutableComponent(text); } // literal
    static MutableComponent m_237119_() { return new MutableComponent(""); } // empty

    /** The plain text of this component and its siblings. */
    String getString();

    Style getStyle();
}
