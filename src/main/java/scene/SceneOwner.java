/*
 * Holds the AttributeRegistry that SceneController.refresh copies entries from when dirty.
 */
package scene;

public final class SceneOwner {

    public AttributeRegistry registry;
}
