package org.norvanex.lib;

public class SharedLoader {
    /** Loads the game's native library, libnorvanex.so. */
    public static void load() {
        // Throws UnsatisfiedLinkError if the library is not in the app's native library path.
        System.loadLibrary("norvanex");
    }
}
