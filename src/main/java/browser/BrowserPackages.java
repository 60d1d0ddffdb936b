/*
 * Wraps a raw Set of packages, stored as the constructor receives it.
 */
package browser;

import java.util.Set;

public final class BrowserPackages {
    public final Set packages;

    public BrowserPackages(Set packages) {
        this.packages = packages;
    }
}
