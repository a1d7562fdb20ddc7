package com.game.SuperMii;

import android.app.Activity;
import android.util.Log;

import com.google.firebase.FirebaseApp;

public class FirebaseManager {
    /**
     * Initializes the default FirebaseApp from the google_app_id, google_api_key and project_id
     * string resources. A second call keeps the app that already exists.
     */
    public static void init(Activity activity, boolean isLogable) {
        FirebaseApp app = FirebaseApp.initializeApp(activity);
        if (isLogable) {
            Log.i("FirebaseManager", "FirebaseApp: " + (app == null ? "no settings" : app.getOptions().getProjectId()));
        }
    }
}
