/*
 * Keeps a context and an intent; nothing starts until launch() calls startActivity on that context
 * with that intent.
 */
package com.photoeditor.app.core.gallery;

import android.content.Context;
import android.content.Intent;

/**
 * Starts the intent that it was given.
 */
public class IntentLauncher {

    public Context context;
    public Intent intent;

    public IntentLauncher(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    public void launch() {
        context.startActivity( intent );
    }
}
