/*
 * Holds one mutable SceneState reference, null until a caller assigns it.
 */
package scene;

public final class SceneHolder {

    public SceneState state;
}
