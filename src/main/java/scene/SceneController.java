package scene;

import java.util.HashMap;
import java.util.Map;

// Shows a scene state; refresh brings what it shows up to date.
public final class SceneController {

    public SceneState state;
    public SceneOwner owner;
    // Set when the owner's registry has entries not yet taken in.
    public boolean dirty;
    public String shownLabel;
    public final Map<Integer, Attribute> shownAttributes = new HashMap<>();

    /**
     * The label is copied on every call. Attributes are copied only when dirty, replacing the
     * shown map wholesale.
     */
    public void refresh() {
        shownLabel = state.label;
        if (dirty) {
            shownAttributes.clear();
            shownAttributes.putAll(owner.registry.entries);
            dirty = false;
        }
    }
}
