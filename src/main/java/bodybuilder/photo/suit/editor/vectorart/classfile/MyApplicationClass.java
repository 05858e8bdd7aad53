package bodybuilder.photo.suit.editor.vectorart.classfile;

import android.app.Application;

import g.b.k.h_2;
import g.b.q.k0;
import g.f.b;

import java.lang.ref.WeakReference;

public class MyApplicationClass extends Application {

    static {
        // Reading the field initializes the delegate class before the flag is set.
        b<WeakReference<h_2>> activityDelegates = h_2.b_3;
        // This runs once, when the class is loaded, before onCreate or any activity starts.
        k0.b = true;
    }

    @Override
    public void onCreate() {
        super.onCreate();


    }
}
