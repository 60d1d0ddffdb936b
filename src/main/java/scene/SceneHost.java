/*
 * Holds one mutable SceneHolder reference, null until a caller assigns it.
 */
package scene;

public final class SceneHost {

    public SceneHolder holder;
}
