package scene;

// An attribute registered for a scene item by its id.
public final class Attribute {
}
