/*
 * An intermediary activity launches another activity for a result and forwards that result to a
 * shared dispatcher. Callers put an AgentActivityRequest under the "extra_agent" extra. onCreate
 * unpacks it, can retarget the intent's component to this app's package, and starts it for a
 * result. When the result arrives, onActivityResult packs the request code, result code, data and
 * the request's subscribeCode into an ActivityResult, hands it to SharedHolder.resultDispatcher
 * and finishes. A missing intent or request finishes the activity at once.
 */
package com.obmetra.paradise.utils;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatActivity;

import dispatch.ActivityResultDispatcher;

public class AgentActivity extends AppCompatActivity {

    /**
     * Set from the request in onCreate and passed back with the result, so the dispatcher can tell
     * which subscriber asked for the launch.
     */
    public int subscribeCode;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SharedHolder.resultDispatcher must be set before any result arrives, or the dispatch
        // call below throws a NullPointerException.
        ActivityResultDispatcher dispatcher = SharedHolder.resultDispatcher;
        ActivityResult result = new ActivityResult ();
        result.requestCode = requestCode;
        result.resultCode = resultCode;
        result.data = data;
        result.subscribeCode = subscribeCode;
        dispatcher.dispatch (result);
        // The activity finishes after its first result, so each AgentActivity serves a single
        // launch.
        finish ();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        if (getIntent () == null) {
            finish ();
            return;
        }
        AgentActivityRequest agent = getIntent ().getParcelableExtra ("extra_agent");
        if (agent != null && agent.getIntent () != null) {
            Intent intent = agent.getIntent ();
            subscribeCode = agent.getSubscribeCode ();
            // When cls is set, only the target class name is kept and the package becomes this
            // app's through ComponentName(this, ...). The intent must then already carry a
            // component, or getComponent() returns null and this line throws.
            if (agent.isCls ()) {
                intent.setComponent (new ComponentName (this, intent.getComponent ().getClassName ()));
            }
            // The target is launched only on first creation. After a recreation such as a
            // rotation, the earlier launch is still pending and its result comes back to the new
            // instance, so launching again would start a duplicate.
            if (savedInstanceState == null) {
                startActivityForResult (intent, agent.getRequestCode ());
            }
        } else {
            finish ();
        }
    }

    public static final class ActivityResult  {
        public int requestCode;
        public int resultCode;
        public Intent data;
        public int subscribeCode;
    }

    /**
     * Parcelable request carried in the "extra_agent" extra. writeToParcel and the Parcel
     * constructor must keep the same field order: intent, requestCode, cls, subscribeCode.
     */
    public static class AgentActivityRequest implements Parcelable {
        public static final Creator<AgentActivityRequest> CREATOR = new Creator<AgentActivityRequest>() {
            @Override
            public AgentActivityRequest createFromParcel(Parcel in) {
                return new AgentActivityRequest (in);
            }

            @Override
            public AgentActivityRequest[] newArray(int size) {
                return new AgentActivityRequest[size];
            }
        };
        private boolean cls;
        private Intent intent;
        private int requestCode;
        int subscribeCode;

        public AgentActivityRequest(Intent intent, int requestCode, boolean cls, int subscribeCode) {
            this.intent = intent;
            this.requestCode = requestCode;
            this.cls = cls;
            this.subscribeCode = subscribeCode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void setSubscribeCode(int subscribeCode) {
            this.subscribeCode = subscribeCode;
        }

        public Intent getIntent() {
            return intent;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public boolean isCls() {
            return cls;
        }

        public int getSubscribeCode() {
            return subscribeCode;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable (intent, flags);
            dest.writeInt (requestCode);
            // The boolean travels as one byte, 1 for true and 0 for false. The reader treats any
            // nonzero byte as true.
            dest.writeByte (this.cls ? (byte) 1 : (byte) 0);
            dest.writeInt (this.subscribeCode);
        }

        public AgentActivityRequest(Parcel in) {
            intent = in.readParcelable (Intent.class.getClassLoader ());
            requestCode = in.readInt ();
            this.cls = in.readByte () != 0;
            this.subscribeCode = in.readInt ();
        }
    }
}
