/*
 * Something in a scene that exposes an Attribute and an integer id.
 */
package scene;

public interface SceneItem {

    Attribute getAttribute();

    int getId();
}
