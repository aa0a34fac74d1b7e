// Stand-in for the AppBrain SDK's offer wall owner (com.appbrain.a.c): serves no ads, records the calls it gets.
package com.appbrain.a;

import android.app.Activity;

import java.util.ArrayList;

public class c {
    private final Activity activity;
    private final boolean tracking;
    private final Listener listener = new Listener();
    public final ArrayList<String> told = new ArrayList<>();

    public c(Activity activity, boolean tracking) {
        this.activity = activity;
        this.tracking = tracking;
    }

    // Whether clicks are tracked.
    public static boolean b(c owner) {
        return owner.tracking;
    }

    // Marks the click as tracked.
    public void a() {
        told.add("tracked");
    }

    public static Listener c(c owner) {
        return owner.listener;
    }

    public static Activity d(c owner) {
        return owner.activity;
    }

    // The owner's click listener.
    public final class Listener {
        public void a() {
            told.add("clicked");
        }
    }
}
