/*
 * Click handler that opens the profile screen through ProfileNavigator, using the Context captured
 * at construction rather than the clicked view's own context.
 */
package app.chat.dialog;

import android.content.Context;
import android.view.View;

import navigation.ProfileNavigator;

public final class ContextClickListener implements View.OnClickListener {
        public final Context context;

        public ContextClickListener(Context ctx) {
            this.context = ctx;
        }

        @Override
        public final void onClick(View view) {
            ProfileNavigator.open(this.context);
        }
    }
