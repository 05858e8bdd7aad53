/*
 * Application subclass whose static initializer enables AppCompat vector-drawable loading from
 * resources once, when the class is loaded.
 */
package bodybuilder.photo.suit.editor.vectorart.classfile;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

public class MyApplicationClass extends Application {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate() {
        super.onCreate();


    }
}
