package rendering;

import playerimpl.PlayerListener;

// Hands renderer events to the player's listener.
public final class RendererEventDispatcher {

    /**
     * Receives renderer events. It is public and assigned from outside.
     */
    public PlayerListener listener;
}
