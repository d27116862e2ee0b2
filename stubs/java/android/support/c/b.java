/*
 * Stand-in for the support library's application class under its shrunk name, which no package
 * serves: a plain Application.
 */
package android.support.c;

import android.app.Application;

public class b extends Application {
}
