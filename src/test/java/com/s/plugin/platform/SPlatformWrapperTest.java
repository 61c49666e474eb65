/*
 * Drives SPlatformWrapper through init, login, account switch, pay, role and exit against the
 * com.quicksdk classes, recording each event and the data of the last one. Each outcome of those
 * classes is set per test and restored afterward, because their getInstance() objects keep state.
 */
package com.s.plugin.platform;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.s.plugin.platform.model.PlatformCodes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SPlatformWrapperTest {
    /**
     * org.json accepts unquoted keys and single quotes, so this parses to channel_key, ProductCode
     * and ProductKey.
     */
    private static final String CONFIG = "{channel_key: 'ch', ProductCode: 'code', ProductKey: 'key'}";
    private final SPlatformWrapper wrapper = new SPlatformWrapper();
    private final List<String> events = new ArrayList<String>();
    private Map<String, String> lastData;

    private void start(String config) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Keeps only the last data map, so lastData always belongs to the newest event.
        wrapper.init(activity, new JSONObject(config), (event, data) -> {
            events.add(event);
            lastData = data;
        });
        // No separate init call is made; the tests expect the first doLogin to start SDK init.
        wrapper.doLogin();
    }

    /**
     * Takes alternating keys and values; an odd count throws ArrayIndexOutOfBoundsException.
     */
    private static Map<String, String> map(String... keysAndValues) {
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private String lastEvent() {
        return events.get(events.size() - 1);
    }

    @After
    public void restoreStandIn() {
        User.getInstance().setLoginOutcome(User.SUCCESS);
        Payment.getInstance().setOutcome(Payment.UNPAID);
        QuickSDK.getInstance().setShowExitDialog(false);
    }

    @Test
    public void firstLoginInitsTheSdkThenLogsIn() throws Exception {
        start(CONFIG);
        assertEquals(asList("init_success", "login_success"), events);
        assertEquals(Extend.CHANNEL_TYPE + "", lastData.get("channel_code"));
        assertNotNull(lastData.get("uid"));
        assertNotNull(lastData.get("token"));
        assertEquals("ch", wrapper.getChannelKey());
    }

    @Test
    public void initFailsWithoutProductKeyAndDoesNotLogIn() throws Exception {
        start("{ProductCode: 'code'}");
        assertEquals(asList("init_failed"), events);
        assertEquals(PlatformCodes.INIT_FAILED + "", lastData.get("code"));
        assertTrue(lastData.get("msg").contains("ProductKey"));
        // Without channel_key in the config, the wrapper is expected to fall back to "quick".
        assertEquals("quick", wrapper.getChannelKey());
    }

    @Test
    public void cancelledLoginIsReportedAsLoginFailure() throws Exception {
        User.getInstance().setLoginOutcome(User.CANCEL);
        start(CONFIG);
        // A cancel is not a separate event: it arrives as login_failed carrying LOGIN_CANCELLED,
        // code "2".
        assertEquals(asList("init_success", "login_failed"), events);
        assertEquals(PlatformCodes.LOGIN_CANCELLED + "", lastData.get("code"));
    }

    @Test
    public void accountSwitchLogsOutAndLogsInTheNewUser() throws Exception {
        start(CONFIG);
        String firstUid = lastData.get("uid");
        wrapper.doAccountSwitch();
        // Events 0 and 1 come from start; the switch should add a logout, then a login for a
        // different uid.
        assertEquals(asList("logout", "login_success"), events.subList(2, 4));
        assertNotEquals(firstUid, lastData.get("uid"));

        // A switch begun on the SDK side, through its notifier, should produce the same two events
        // with the given user.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u2", "t2"));
        assertEquals(asList("logout", "login_success"), events.subList(4, 6));
        assertEquals("u2", lastData.get("uid"));
        assertEquals("t2", lastData.get("token"));
    }

    @Test
    public void payIsUnpaidUnlessPaidAndCountsCurrencyByRate() throws Exception {
        start(CONFIG);
        wrapper.doPay(map("order_id", "o1", "product_id", "p1", "product_name", "pack", "product_type", "0",
                "currency_name", "gems", "price", "6", "rate", "10"));
        // With the payment left unpaid, the wrapper reports pay_failed with code "5".
        assertEquals("pay_failed", lastEvent());
        assertEquals(PlatformCodes.PAY_FAILED + "", lastData.get("code"));
        OrderInfo order = Payment.getInstance().getOrderInfo();
        // product_type 0 converts price by rate: 6 × 10 = 60 units, named by currency_name.
        assertEquals(60, order.getCount());
        assertEquals("gems", order.getGoodsName());
        assertEquals("o1", order.getCpOrderID());

        Payment.getInstance().setOutcome(Payment.PAID);
        wrapper.doPay(map("order_id", "o2", "product_id", "p2", "product_name", "pack", "product_type", "1",
                "currency_name", "gems", "price", "6", "rate", "10"));
        assertEquals("pay_success", lastEvent());
        order = Payment.getInstance().getOrderInfo();
        // Any other type buys one unit named by product_name, with the order id also passed in the
        // extras.
        assertEquals(1, order.getCount());
        assertEquals("pack", order.getGoodsName());
        assertEquals("o2", order.getExtrasParams());
    }

    @Test
    public void newRoleIsSubmittedTwiceAndResubmittedOnLevelUp() throws Exception {
        start(CONFIG);
        List<Boolean> createFlags = User.getInstance().getRoleCreateFlags();
        // Cleared so only submissions made by setRoleInfo below are counted.
        createFlags.clear();
        wrapper.setRoleInfo(map("server_id", "s1", "server_name", "one", "role_id", "r1", "role_name", "hero",
                "role_level", "10", "vip_level", "2", "balance", "50", "is_new_role", "true"));
        // A new role is expected to be submitted twice, first without and then with the create
        // flag, followed by role_event 2.
        assertEquals(asList(false, true), createFlags);
        assertEquals("role_event", lastEvent());
        assertEquals(map("event", "2", "role_id", "r1"), lastData);

        wrapper.onRoleLevelUpgrade(11);
        // A level-up resubmits the role without the create flag and with the new level as text.
        assertEquals(asList(false, true, false), createFlags);
        assertEquals("11", User.getInstance().getGameRoleInfo().getGameUserLevel());
    }

    @Test
    public void exitGoesToTheGameWithoutSdkDialogAndThroughTheSdkWithIt() throws Exception {
        start(CONFIG);
        wrapper.doExit();
        // With no SDK exit dialog the game is asked to exit; with one, the SDK's answer gives
        // exit.
        assertEquals("exit_by_game", lastEvent());
        QuickSDK.getInstance().setShowExitDialog(true);
        wrapper.doExit();
        assertEquals("exit", lastEvent());
    }
}
