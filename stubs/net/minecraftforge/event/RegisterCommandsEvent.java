// Stand-in for Forge's RegisterCommandsEvent, fired when the server starts.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class RegisterCommandsEvent extends Event {}
