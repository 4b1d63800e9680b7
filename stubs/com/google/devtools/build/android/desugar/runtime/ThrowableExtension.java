// Stand-in for the desugar runtime's ThrowableExtension: Throwable's own methods, called the way desugared code calls them.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
