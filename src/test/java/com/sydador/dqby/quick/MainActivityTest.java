/*
 * Starts MainActivity under Robolectric and follows it from layout and login through lifecycle
 * forwarding to the exit dialog that Back raises.
 */
package com.sydador.dqby.quick;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.quicksdk.Sdk;
import com.s.core.log.SLog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Collects the messages Robolectric's ShadowLog captured for one tag, in logged order.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void startsLogsInForwardsLifecycleAndConfirmsExitOnBack() {
        // setup() runs onCreate, onStart and onResume, so init and login have already answered
        // when it returns.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertTrue(activity.findViewById(R.id.webView) instanceof WebView);
        // the wrapper logs the stand-in SDK's init and login answers
        assertTrue(logs(SLog.TAG).contains("初始化成功"));
        assertTrue(logs(SLog.TAG).contains("渠道登录成功"));

        controller.pause().resume();
        // The pause and resume should reach the SDK, which logs them under its own tag.
        assertTrue(logs(Sdk.TAG).containsAll(asList("onPause", "onResume")));

        // Back needs the down and up events; the up event is what calls onBackPressed and so
        // doExit.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The exit dialog alone must not finish the activity; only its OK button does.
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's click reaches its listener through a message on the main looper, so the
        // looper is idled before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
