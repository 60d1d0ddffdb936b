/*
 * Pairs a label with a SceneController; refresh copies the label on every call.
 */
package scene;

public final class SceneState {

    public String label;
    public SceneController controller;
}
