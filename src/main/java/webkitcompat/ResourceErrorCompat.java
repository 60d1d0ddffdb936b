package webkitcompat;

// A WebView resource error as the compat client receives it; only forwarded.
public final class ResourceErrorCompat {
}
