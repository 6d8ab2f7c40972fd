// Stand-in for Minecraft's FriendlyByteBuf: a byte buffer packets are written to and read from.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final byte[] in;
    private int readerIndex;

    /**
     * Unlike Minecraft's buffer, reads never see written bytes, and this write-only buffer can't
     * be read.
     */
    public FriendlyByteBuf() { in = null; }

    public FriendlyByteBuf(byte[] bytes) { in = bytes; }

    public FriendlyByteBuf writeBoolean(boolean value) {
        out.write(value ? 1 : 0);
        return this;
    }

    public boolean readBoolean() {
        if (readerIndex >= in.length) throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") exceeds " + in.length);
        return in[readerIndex++] != 0;
    }

    public byte[] toByteArray() { return out.toByteArray(); }
}
