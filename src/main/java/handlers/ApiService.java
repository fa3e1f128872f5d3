/*
 * Describes the server calls for Retrofit. Each method becomes a POST of form-encoded fields to
 * the path in its annotation, and Gson parses the JSON answer into Data or Video. Every call
 * carries userId and token, and callers get a Call they must enqueue or execute.
 */
package handlers;

import net.ixrovio.Data;
import net.ixrovio.Video;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server's endpoints: form POSTs named after the methods, answered with Data or Video.
 */
public interface ApiService
{
    @FormUrlEncoded
    @POST("login")
    Call<Data> login(@Field("userId") String userId, @Field("token") String token,
        @Field("deviceId") String deviceId, @Field("deviceInfo") String deviceInfo);

    @FormUrlEncoded
    @POST("getVideo")
    Call<Video> getVideo(@Field("userId") String userId, @Field("token") String token,
        @Field("videoId") String videoId);

    /**
     * MainActivity sends report as true when ControlService's "report" extra is set, and as false
     * when the video was simply finished.
     */
    @FormUrlEncoded
    @POST("watched")
    Call<Video> watched(@Field("userId") String userId, @Field("token") String token,
        @Field("report") boolean report);

    @FormUrlEncoded
    @POST("claimReward")
    Call<Data> claimReward(@Field("userId") String userId, @Field("token") String token,
        @Field("deviceId") String deviceId, @Field("type") int type);

    /**
     * Sends the product id and purchase token of a bought item so the server can verify the
     * purchase; the answer is a Data.
     */
    @FormUrlEncoded
    @POST("verifyPurchase")
    Call<Data> verifyPurchase(@Field("userId") String userId, @Field("token") String token,
        @Field("productId") String productId, @Field("purchaseToken") String purchaseToken);

    @FormUrlEncoded
    @POST("verifyUnityReward")
    Call<Data> verifyUnityReward(@Field("userId") String userId, @Field("token") String token,
        @Field("type") int type);

    /**
     * quantity and cost are sent as plain ints, and nothing here validates them.
     */
    @FormUrlEncoded
    @POST("create")
    Call<Data> create(@Field("userId") String userId, @Field("token") String token,
        @Field("category") String category, @Field("url") String url,
        @Field("quantity") int quantity, @Field("cost") int cost);

    @FormUrlEncoded
    @POST("campaigns")
    Call<Data> campaigns(@Field("userId") String userId, @Field("token") String token);

    /**
     * id names the campaign to remove.
     */
    @FormUrlEncoded
    @POST("delete")
    Call<Data> delete(@Field("userId") String userId, @Field("token") String token,
        @Field("id") String id);
}
