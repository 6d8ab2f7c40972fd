// Stand-in for Minecraft's ChatFormatting: the chat colours and formats the mod uses.
package net.minecraft;

public enum ChatFormatting {
    GRAY, RED, YELLOW, OBFUSCATED, ITALIC;

    public boolean isColor() { return this == GRAY || this == RED || this == YELLOW; }
}
