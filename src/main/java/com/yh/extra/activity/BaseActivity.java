/*
 * Base activity that registers itself with AppManager for its lifetime and owns a
 * CompositeSubscription. The subscriptions are cancelled on destroy, and the toolbar Home item
 * closes the screen.
 */
package com.yh.extra.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.yh.extra.AppManager;

import rx.subscriptions.CompositeSubscription;

public class BaseActivity extends AppCompatActivity {

    /**
     * Subclasses add their Rx subscriptions here so that onDestroy cancels them together. Anything
     * added after unsubscribe is cancelled at once.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests before leaving AppManager, so callbacks do not reach a
        // destroyed screen.
        subscriptions.unsubscribe();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
