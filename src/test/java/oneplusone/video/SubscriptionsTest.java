package oneplusone.video;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import oneplusone.video.model.entities.CachedVerifyPurchaseRequestEntity;
import oneplusone.video.model.entities.OrderEntity;
import oneplusone.video.model.entities.subscriptions.SubscriptionsInfoEntity;
import oneplusone.video.presenter.SubscriptionsMechanismPresenter;
import oneplusone.video.view.activities.AuthRegistrationActivity;
import oneplusone.video.view.activities.MainActivity;
import oneplusone.video.view.activities.SubscriptionsFinalActivity;
import oneplusone.video.view.fragments.subscription.SubscriptionFragment;

import static oneplusone.video.ProfileTest.logIn;
import static oneplusone.video.ProfileTest.logInFromProfile;
import static oneplusone.video.ProfileTest.openProfile;
import static oneplusone.video.ProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Subscriptions from the profile: plans from the stand-in, their info and Paramount+ screens, the
 * login a guest's choice asks for, orders, and the purchase mechanism. No Play Store runs here, so
 * billing answers "unavailable"; the paid answers are handed to the app's own listener by the tests.
 */
public class SubscriptionsTest extends AppTest {

    @Test
    public void plansInfoAndParamountScreens() {
        SubscriptionsFinalActivity subs = openSubscriptions(launchMain());
        RecyclerView plans = plans(subs);
        assertEquals("1 місяць", ((TextView) row(plans, 0).findViewById(R.id.period)).getText().toString());
        assertEquals("12 місяців", ((TextView) row(plans, 1).findViewById(R.id.period)).getText().toString());

        subs.findViewById(R.id.subscription_show_more).performClick();
        waitFor(() -> subs.findViewById(R.id.header_text) != null && subs.findViewById(R.id.description) != null);
        assertEquals("Підписка", text(subs, R.id.header_text));
        subs.onBackPressed();
        waitFor(() -> plans(subs) != null && plans(subs).getAdapter().getItemCount() == 2);

        subs.findViewById(R.id.btn_about_paramount).performClick();
        waitFor(() -> subs.findViewById(R.id.simple_exo_player_view) != null);
        // The promo video of the second "default" block plays through ExoPlayer from the stand-in.
        assertNotNull(((PlayerView) subs.findViewById(R.id.simple_exo_player_view)).getPlayer());
        // Its bundle, chosen by a guest, asks for a login with the bundle's order.
        subs.findViewById(R.id.subscription_welcome_buy_button).performClick();
        assertEquals("paramount_bundle", nextStarted(subs).getStringExtra(AuthRegistrationActivity.productIdKey));
    }

    @Test
    public void guestChoosingAPlanLogsInAndComesBackToSubscriptions() {
        SubscriptionsFinalActivity subs = openSubscriptions(launchMain());
        // Buying with no plan chosen does nothing.
        subs.findViewById(R.id.subscription_general_buy_button).performClick();
        assertNull(shadowOf(subs).peekNextStartedActivity());
        RecyclerView plans = plans(subs);
        row(plans, 0).performClick();
        row(plans, 1).performClick();
        subs.findViewById(R.id.subscription_general_buy_button).performClick();

        Intent toAuth = nextStarted(subs);
        assertTrue(toAuth.getBooleanExtra(AuthRegistrationActivity.needToShowSubsAfterAuthKey, false));
        assertTrue(toAuth.getBooleanExtra(AuthRegistrationActivity.needToShowBuyWithoutAuthKey, false));
        assertEquals(server.baseUrl() + "payment/v1/ua/order/create?product=sub_year",
                toAuth.getStringExtra(AuthRegistrationActivity.subscOrderUrlKey));
        assertEquals("sub_year", toAuth.getStringExtra(AuthRegistrationActivity.productIdKey));
        assertTrue(server.orders().isEmpty());

        // The auth screen offers to buy without an account: the order is the device's.
        AuthRegistrationActivity auth = follow(toAuth);
        assertEquals(View.VISIBLE, auth.findViewById(R.id.containerWithoutAuth).getVisibility());
        ProfileTest.click(auth.findViewById(R.id.buttonBuyWithoutAuth));
        waitFor(() -> server.orders().size() == 1);
        assertEquals("sub_year", order(0).get("product").getAsString());
        assertTrue(order(0).get("who").getAsString().startsWith("device:"));

        MainActivity main = follow(logIn(auth));
        assertEquals(SubscriptionsFinalActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void orderWithoutBillingIsSettledByTheNextCheck() throws Exception {
        MainActivity main = logInFromProfile(launchMain());
        SubscriptionsFinalActivity subs = openSubscriptions(main);
        row(plans(subs), 1).performClick();
        buy(subs);
        assertEquals("sub_year", order(0).get("product").getAsString());
        assertEquals("created", order(0).get("state").getAsString());

        // Billing is unavailable, so no purchase follows; the list's status check settles the order.
        subs.finish();
        openSubscriptions(main);
        waitFor(() -> order(0).get("state").getAsString().equals("failed"));
    }

    @Test
    public void paidPurchaseIsAcknowledgedAndVerifiedOrTheOrderDeclined() throws Exception {
        SubscriptionsFinalActivity subs = openSubscriptions(logInFromProfile(launchMain()));
        row(plans(subs), 0).performClick();

        // Not yet acknowledged: acknowledging needs the billing service, which fails, so the order
        // is declined at the stand-in.
        buy(subs);
        pay(subs, purchase("token-1", false));
        waitFor(() -> order(0).get("state").getAsString().equals("declined"));

        // Acknowledged: verified at the stand-in, which confirms no purchase; the request is kept
        // for the retry at the next start, and the main screen starts afresh.
        buy(subs);
        pay(subs, purchase("token-2", true));
        Intent next = nextStarted(subs);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        waitFor(() -> order(1).get("state").getAsString().equals("failed"));
        List<CachedVerifyPurchaseRequestEntity> cached = prefs.getCachedRequests();
        assertEquals(1, cached.size());
        assertEquals(order(1).get("id").getAsString(), cached.get(0).getOrderId());
        assertEquals("token-2", cached.get(0).getPurchaseToken());
    }

    @Test
    public void planChangeGoesThroughChangeRate() throws Exception {
        SubscriptionsFinalActivity subs = openSubscriptions(logInFromProfile(launchMain()));
        // A subscriber's list (sub_month active, sub_year offered as a change): only a paid
        // subscription gives one, so the test hands it to the screen.
        SubscriptionFragment fragment = (SubscriptionFragment) subs.getSupportFragmentManager()
                .findFragmentById(R.id.subscription_container);
        fragment.onSubscriptionsInfoObtained(new Gson().fromJson("{\"blocks\": [{\"template\": \"rates\", \"data\": {"
                + "\"text\": \"\", \"epilogue\": \"\", \"change_rate_title\": \"Змінити тариф?\", \"change_rate_button\": \"Змінити\","
                + "\"rates\": [{\"product_id\": \"sub_month\", \"period\": \"1 місяць\", \"selected\": false, \"active\": true},"
                + "{\"product_id\": \"sub_year\", \"period\": \"12 місяців\", \"selected\": false, \"change_rate_tip\": \"З наступного місяця\","
                + "\"change_rate_url\": \"" + server.baseUrl() + "payment/v1/ua/change_rate/sub_year\"}]}}]}", SubscriptionsInfoEntity.class));
        View confirm = subs.findViewById(R.id.changeRateConfirmContainer);
        row(plans(subs), 1).performClick();
        assertEquals(View.VISIBLE, confirm.getVisibility());
        assertEquals("Змінити тариф?", text(subs, R.id.changeRateConfirmTitle));
        assertEquals("З наступного місяця", text(subs, R.id.changeRateConfirmMessage));
        subs.findViewById(R.id.changeRateConfirmButtonCancel).performClick();
        assertEquals(View.GONE, confirm.getVisibility());

        row(plans(subs), 1).performClick();
        subs.findViewById(R.id.changeRateConfirmButtonOk).performClick();
        pay(subs, purchase("token-3", true));
        assertEquals(MainActivity.class.getName(), nextStarted(subs).getComponent().getClassName());
        // The plan change goes to its own URL, not to the order verification, and caches nothing.
        assertTrue(prefs.getCachedRequests().isEmpty());
        assertTrue(server.orders().isEmpty());
    }

    // ------------------------------------------------------------ helpers

    /** The profile's "subscription" button, followed to the subscriptions screen with its plans. */
    private static SubscriptionsFinalActivity openSubscriptions(MainActivity main) {
        openProfile(main);
        ProfileTest.click(main.findViewById(R.id.subscription_button));
        SubscriptionsFinalActivity subs = follow(nextStarted(main));
        waitFor(() -> plans(subs).getAdapter().getItemCount() == 2);
        return subs;
    }

    /** The buy button, until the app has taken the new order's answer and the loading dialog closes. */
    private void buy(SubscriptionsFinalActivity subs) throws Exception {
        int before = server.orders().size();
        subs.findViewById(R.id.subscription_general_buy_button).performClick();
        Object presenter = field(SubscriptionsFinalActivity.class, "subscriptionsMechanismPresenter").get(subs);
        Field currentOrder = field(SubscriptionsMechanismPresenter.class, "currentOrder");
        waitFor(() -> server.orders().size() > before && currentOrder(presenter, currentOrder)
                .equals(order(before).get("id").getAsString()));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static String currentOrder(Object presenter, Field currentOrder) {
        try {
            OrderEntity order = (OrderEntity) currentOrder.get(presenter);
            return order == null ? "" : order.getOrderId();
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static RecyclerView plans(SubscriptionsFinalActivity subs) {
        return subs.findViewById(R.id.recycler_view_subscriptions);
    }

    /** The clickable row of a plan, as the real list holds it. */
    private static View row(RecyclerView plans, int position) {
        plans.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        plans.layout(0, 0, 1080, plans.getMeasuredHeight());
        return plans.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.subscription_item_container);
    }

    private JsonObject order(int index) {
        return server.orders().get(index);
    }

    private static Purchase purchase(String token, boolean acknowledged) throws Exception {
        return new Purchase("{\"orderId\": \"GPA.0000\", \"packageName\": \"oneplusone.video\", \"productId\": \"sub\","
                + " \"purchaseState\": 1, \"purchaseToken\": \"" + token + "\", \"acknowledged\": " + acknowledged + "}", "");
    }

    /** What Play Billing tells the app's own purchases listener after a purchase. */
    private static void pay(SubscriptionsFinalActivity subs, Purchase purchase) throws Exception {
        ((PurchasesUpdatedListener) field(SubscriptionsFinalActivity.class, "subscriptionsMechanismPresenter").get(subs)).onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build(), Collections.singletonList(purchase));
    }
}
