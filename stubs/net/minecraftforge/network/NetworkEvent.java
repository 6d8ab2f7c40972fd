// Stand-in for Forge's NetworkEvent and its Context: how a received message is handled.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    public static class Context {
        /** Runs the work on the receiving side's main thread; here the single game thread. */
        public CompletableFuture<Void> enqueueWork(Runnable work) { return CompletableFuture.runAsync(work, Runnable::run); }

        /** Nothing in this single process waits on it. */
        public void setPacketHandled(boolean handled) {}
    }
}
