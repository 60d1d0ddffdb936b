package playerimpl;

// Receives renderer events for a player.
public final class PlayerListener {

    /**
     * Null until set; held as the concrete PlayerImpl.
     */
    public PlayerImpl player;
}
