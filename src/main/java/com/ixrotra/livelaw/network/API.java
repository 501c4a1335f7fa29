/*
 * Retrofit service interface for the app's backend. GET methods send their arguments as query
 * parameters, and the @FormUrlEncoded POST methods send @Field values as a form body. Each method
 * returns a Call that does nothing until it is executed or enqueued. MainActivity enqueues
 * getConfig through MapUtils and webView with FooterBannerCallback. The paths are relative, so
 * they resolve against the base URL of the Retrofit instance that creates this interface.
 */
package com.ixrotra.livelaw.network;

import com.ixrotra.livelaw.network.response.BookmarkNewsResponse;
import com.ixrotra.livelaw.network.response.BuzzListResponse;
import com.ixrotra.livelaw.network.response.CategoryNewsListResponse;
import com.ixrotra.livelaw.network.response.ConfigResponse;
import com.ixrotra.livelaw.network.response.ContentFooterResponse;
import com.ixrotra.livelaw.network.response.CreateOrderResponse;
import com.ixrotra.livelaw.network.response.DeleteAccountResponse;
import com.ixrotra.livelaw.network.response.FooterBannerResponse;
import com.ixrotra.livelaw.network.response.ForgotPasswordResponse;
import com.ixrotra.livelaw.network.response.IdNewsDetailsResponse;
import com.ixrotra.livelaw.network.response.LoginResponse;
import com.ixrotra.livelaw.network.response.PaymentSubscribeResponse;
import com.ixrotra.livelaw.network.response.RegistrationResponse;
import com.ixrotra.livelaw.network.response.SubscriptionPlansListResponse;
import com.ixrotra.livelaw.network.response.UpdateUserResponse;
import com.ixrotra.livelaw.network.response.ValidateCouponResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's HTTP backend. userId, token and sessionId all carry the session id (null for a guest).
 */
public interface API {

    /**
     * MainActivity's requestConfig calls this on each creation and again on a RETRY after a
     * "config" failure.
     */
    @GET("config")
    Call<ConfigResponse> getConfig();

    /**
     * Requested only for users who are not subscribed. The result reaches MainActivity's AdHolder
     * through FooterBannerCallback.
     */
    @GET("web-contents")
    Call<List<FooterBannerResponse>> webView();

    /**
     * List calls page by start and limit. The app value is passed through unchanged.
     */
    @GET("news/category")
    Call<CategoryNewsListResponse> listNewsByCategory(@Query("userId") String userId, @Query("category") String category,
                                                      @Query("start") int start, @Query("limit") int limit, @Query("app") String flag);

    @GET("news/tags")
    Call<CategoryNewsListResponse> listNewsByTags(@Query("userId") String userId, @Query("tag") String tag, @Query("tagType") String tagType,
                                                  @Query("start") int start, @Query("limit") int limit, @Query("app") String flag);

    @GET("news/detail")
    Call<IdNewsDetailsResponse> getNewsById(@Query("userId") String token, @Query("newsId") String newsId,
                                            @Query("path") String path, @Query("app") String flag);

    @GET("news/related")
    Call<CategoryNewsListResponse> listRelatedNews(@Query("userId") String token, @Query("newsId") int newsId,
                                                   @Query("start") int start, @Query("limit") int limit);

    /**
     * Retrofit leaves out a query parameter whose value is null, so an unused sort or date filter
     * can be passed as null.
     */
    @GET("news/search")
    Call<CategoryNewsListResponse> searchNews(@Query("userId") String userId, @Query("q") String query, @Query("sort") String sort,
                                              @Query("fromDate") String fromDate, @Query("toDate") String toDate,
                                              @Query("start") int start, @Query("limit") int limit);

    @GET("buzz")
    Call<BuzzListResponse> getBuzzList(@Query("newsId") String newsId, @Query("start") int start, @Query("limit") int limit);

    @GET("bookmarks")
    Call<CategoryNewsListResponse> getBookmarkList(@Query("userId") String userId, @Query("start") int start,
                                                   @Query("limit") int limit, @Query("app") String flag);

    /**
     * The session goes in the form body, not in the URL.
     */
    @FormUrlEncoded
    @POST("bookmarks/add")
    Call<BookmarkNewsResponse> addBookmark(@Field("sessionId") String sessionId, @Field("newsId") String newsId);

    @FormUrlEncoded
    @POST("bookmarks/remove")
    Call<BookmarkNewsResponse> removeBookmark(@Field("sessionId") String sessionId, @Field("newsId") String newsId);

    /** newsIds: comma-joined ids, added to the user's bookmarks. */
    @FormUrlEncoded
    @POST("bookmarks/sync")
    Call<BookmarkNewsResponse> syncBookmarks(@Field("sessionId") String sessionId, @Field("newsIds") String newsIds);

    /**
     * setupWithoutTabs replays this call with the email and password saved from an earlier login.
     */
    @FormUrlEncoded
    @POST("user/login")
    Call<LoginResponse> login(@Field("email") String email, @Field("password") String password);

    @FormUrlEncoded
    @POST("user/register")
    Call<RegistrationResponse> register(@Field("name") String name, @Field("email") String email, @Field("password") String password,
                                        @Field("phone") String phone, @Field("platform") String platform);

    @FormUrlEncoded
    @POST("user/google")
    Call<RegistrationResponse> googleRegister(@Field("name") String name, @Field("email") String email, @Field("password") String password,
                                              @Field("phone") String phone, @Field("loginType") String loginType,
                                              @Field("platform") String platform);

    @FormUrlEncoded
    @POST("user/forgot-password")
    Call<ForgotPasswordResponse> forgotPassword(@Field("email") String email);

    @FormUrlEncoded
    @POST("user/update")
    Call<UpdateUserResponse> updateUser(@Field("sessionId") String sessionId, @Field("name") String name,
                                        @Field("phone") String phone, @Field("password") String password);

    @FormUrlEncoded
    @POST("user/delete")
    Call<DeleteAccountResponse> deleteAccount(@Field("sessionId") String sessionId, @Field("userId") String userId);

    @GET("plans")
    Call<SubscriptionPlansListResponse> listPlans();

    /** type: "faq", "testimonial" or "whysubscribe". */
    @GET("contents")
    Call<ContentFooterResponse> contentsFooter(@Query("type") String type);

    @FormUrlEncoded
    @POST("coupon/validate")
    Call<ValidateCouponResponse> validateCoupon(@Field("sessionId") String sessionId, @Field("planId") String planId,
                                                @Field("couponCode") String couponCode);

    /**
     * The amount is sent as text. Retrofit drops a form field whose value is null, so an order
     * without a coupon can pass null for couponCode.
     */
    @FormUrlEncoded
    @POST("orders")
    Call<CreateOrderResponse> createOrder(@Field("sessionId") String sessionId, @Field("planId") String planId, @Field("amount") String amount,
                                          @Field("currency") String currency, @Field("couponCode") String couponCode);

    /**
     * Sends the payment id, signature and order id from the payment step together with the plan
     * and the amount.
     */
    @FormUrlEncoded
    @POST("subscribe")
    Call<PaymentSubscribeResponse> subscribe(@Field("sessionId") String sessionId, @Field("planId") String planId, @Field("amount") String amount,
                                             @Field("paymentId") String paymentId, @Field("signature") String signature,
                                             @Field("orderId") String orderId);
}
