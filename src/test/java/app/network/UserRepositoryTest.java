/*
 * Runs login and subscription against the shared backend server, which starts once per class and
 * is reset before each test. Logins go through UserRepository and are awaited on its LiveData.
 * Subscription calls go through SubscriptionRepository's api with the callbacks built by hand,
 * which shows the server accepts a payment only for an order it created itself. Subscriber state
 * is always checked by logging in again and reading the returned user.
 */
package app.network;

import static app.network.BookmarkRepositoryTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.MutableLiveData;

import com.ixrotra.livelaw.network.response.CreateOrderResponse;
import com.ixrotra.livelaw.network.response.LoginResponse;
import com.ixrotra.livelaw.network.response.PaymentSubscribeResponse;

import backend.BackendServer;
import json.JsonProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Login and subscription against the backend stand-in, through the app's repositories and callbacks. */
@RunWith(RobolectricTestRunner.class)
public class UserRepositoryTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.startShared();
    }

    @Before
    public void setUp() {
        BackendServer.reset();
    }

    private static LoginResponse login(String email, String password) throws InterruptedException {
        return (LoginResponse) await(JsonProvider.getInstance().getUserRepository().login(email, password), r -> true);
    }

    @Test
    public void wrongPasswordIsRefusedAndTheRightOneReturnsTheUser() throws InterruptedException {
        // A wrong password returns status 400 with the server's message and no user id.
        LoginResponse refused = login("reader@example.com", "reader999");
        assertTrue(refused.isError());
        assertEquals("400", refused.getErrorCodeResponse());
        assertEquals("Incorrect email or password", refused.getErrorMessage());
        assertNull(refused.getUserId());

        LoginResponse user = login("reader@example.com", "reader123");
        assertEquals(null, user.getErrorCodeResponse());
        assertNotNull(user.getUserId());
        assertNotNull(user.getSessionId());
        assertEquals("Asha Reader", user.getName());
        // Subscriber status is the string "false", not a boolean.
        assertEquals("false", user.getSubscriber());
    }

    @Test
    public void subscriberOnlyAfterPayingAnOrderTheServerCreated() throws InterruptedException {
        String session = login("reader@example.com", "reader123").getSessionId();
        SubscriptionRepository repository = new SubscriptionRepository();

        MutableLiveData<PaymentSubscribeResponse> forged = new MutableLiveData<>();
        // The order id "order_forged" was never issued by createOrder, so the server refuses the
        // payment.
        repository.api.subscribe(session, "p12", "2358.82", "pay_1", "sig", "order_forged")
                .enqueue(new PaymentSubscribeCallback(repository, forged));
        assertEquals("400", await(forged, r -> true).getErrorCodeResponse());
        // A fresh login rereads the user from the server, which shows the refused payment changed
        // nothing.
        assertEquals("false", login("reader@example.com", "reader123").getSubscriber());

        MutableLiveData<CreateOrderResponse> order = new MutableLiveData<>();
        // The server issues the order id; the currency is "INR" and the last argument is null.
        repository.api.createOrder(session, "p12", "2358.82", "INR", null).enqueue(new CreateOrderCallback(repository, order));
        String orderId = await(order, r -> true).getOrderId();
        assertNotNull(orderId);

        MutableLiveData<PaymentSubscribeResponse> paid = new MutableLiveData<>();
        // Identical payment values, but with the server's own order id, are accepted.
        repository.api.subscribe(session, "p12", "2358.82", "pay_1", "sig", orderId)
                .enqueue(new PaymentSubscribeCallback(repository, paid));
        assertEquals("success", await(paid, r -> true).getStatus());
        LoginResponse again = login("reader@example.com", "reader123");
        assertEquals("true", again.getSubscriber());
        // The first subscription in the new login reply carries the paid plan id "p12".
        assertEquals("p12", again.getSubscriptions().get(0).getPlanId());
    }
}
