package pluginhost;

import channels.MethodChannelHandle;

/**
 * Callers must allow for a null methodChannel before the plugin attaches.
 */
public final class ChannelPlugin {

    // Null until the plugin is attached.
    public MethodChannelHandle methodChannel;
}
