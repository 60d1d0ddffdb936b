// Stand-in for an obfuscated fragment class: only the members this project calls.
package androidx.fragment.app;

public final class f_2 {

    public Object b;
}
