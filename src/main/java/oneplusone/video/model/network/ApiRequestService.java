/*
 * Declares HTTP calls that Retrofit implements as RxJava streams, each emitting one result.
 * Methods with a @Url parameter request whatever address the caller passes. The others build their
 * path from the Retrofit base URL plus {lang} and id placeholders. Every result is wrapped in
 * Retrofit's Response, so a non-2xx status arrives as an emitted value the caller must check, and
 * only transport or conversion failures end the stream with an error. Calls typed
 * Response<ResponseBody> return the raw body without parsing.
 */
package oneplusone.video.model.network;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import oneplusone.video.model.entities.AuthRegEntity;
import oneplusone.video.model.entities.Data;
import oneplusone.video.model.entities.FavoriteCardEntity;
import oneplusone.video.model.entities.FavoriteEntity;
import oneplusone.video.model.entities.LicenseAgreement;
import oneplusone.video.model.entities.OrderEntity;
import oneplusone.video.model.entities.PopupEntity;
import oneplusone.video.model.entities.PurchaseConditionsEntity;
import oneplusone.video.model.entities.PushBody;
import oneplusone.video.model.entities.SecondScreenListItems;
import oneplusone.video.model.entities.StatusResponseEntity;
import oneplusone.video.model.entities.UserEntity;
import oneplusone.video.model.entities.blocks.BlockEntity;
import oneplusone.video.model.entities.blocks.BlocksPageResponce;
import oneplusone.video.model.entities.blocks.ItemBuyEntity;
import oneplusone.video.model.entities.blocks.videoplayer.BlockVideoEntity;
import oneplusone.video.model.entities.general.BannerInfoEntity;
import oneplusone.video.model.entities.general.Comment;
import oneplusone.video.model.entities.general.SecondScreen;
import oneplusone.video.model.entities.general.SplashEntity;
import oneplusone.video.model.entities.general.StatusDataEntity;
import oneplusone.video.model.entities.general.SurveyEntity;
import oneplusone.video.model.entities.slidemenu.SlideMenuFullResponce;
import oneplusone.video.model.entities.subscriptions.CheckSubscriptionEntity;
import oneplusone.video.model.entities.subscriptions.SubscriptionsInfoEntity;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiRequestService {

    @GET
    Observable<Response<BlockEntity>> getBlockByUrl(@Url String url);

    @GET
    Observable<Response<ItemBuyEntity>> getUrlInfo(@Url String url);

    @GET
    Observable<Response<PlayersUrlsEntity>> getUrlsToView(@Url String url);

    /**
     * Form-encoded POST whose only field is verify_token; a null token is left out of the body.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<ResponseBody>> changeLikeState(@Url String url,
                                                       @Field("verify_token") String verify_token);

    /**
     * Path values are URL-encoded before substitution, so an order id containing "/" becomes %2F
     * rather than a new segment; a null path value makes Retrofit throw while building the
     * request.
     */
    @FormUrlEncoded
    @POST("payment/v1/{lang}/verify/android/{order_id}")
    Observable<Response<StatusResponseEntity>> verifyPayment(@Path("lang") String currentLanguage,
                                                             @Path("order_id") String order_id,
                                                             @Field("gp_token") String token,
                                                             @Field("verify_token") String verify_token);

    /**
     * Sends the body as JSON with the token in X-AUTH-TOKEN; the Void type discards the response
     * body, so only the status in Response carries the outcome.
     */
    @Headers("Content-Type: application/json")
    @POST
    Single<Response<Void>> registerDevice(@Url String url, @Header("X-AUTH-TOKEN") String accessToken,
                                          @Body PushBody body);

    /**
     * No body is declared, so Retrofit sends an empty one with the POST.
     */
    @POST
    Observable<Response<ResponseBody>> postResponseByUrl(@Url String url);

    /**
     * The same two form fields as verifyPayment, posted to a caller-given URL.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<StatusResponseEntity>> changeRate(@Url String url,
                                                          @Field("gp_token") String token,
                                                          @Field("verify_token") String verify_token);

    @GET
    Observable<Response<ResponseBody>> getResponseByUrl(@Url String url);

    /**
     * A plain GET to the given URL, with the raw body returned unparsed.
     */
    @GET
    Observable<Response<ResponseBody>> declineOrder(@Url String url);

    @GET
    Observable<Response<OrderEntity>> createOrder(@Url String url);

    /**
     * The query is URL-encoded into ?query=; a null query drops the parameter.
     */
    @GET("mobile/{lang}/page/search")
    Observable<Response<BlocksPageResponce>> getSearchBlocks(@Path("lang") String currentLanguage,
                                                             @Query(value = "query")
                                                                     String query);

    @GET("mobile/{lang}/menu")
    Observable<Response<SlideMenuFullResponce>> getSlideMenu(@Path("lang") String currentLanguage);

    @GET("mobile/{lang}/blocks/about_paramount")
    Observable<Response<BlockEntity>> getAboutParamountInfo(@Path("lang") String currentLanguage);

    @GET("v2/{lang}/license")
    Observable<Response<Data<LicenseAgreement>>> getLicenseAgreement(@Path("lang") String currentLanguage);

    @GET
    Observable<Response<BlocksPageResponce>> getBlocksContent(@Url String url);

    /**
     * The int argument fills {pollId} in decimal, e.g. 42 gives mobile/{lang}/blocks/poll/42.
     */
    @GET("mobile/{lang}/blocks/poll/{pollId}")
    Single<Response<BlockEntity>> getPollById(@Path("lang") String currentLanguage,
                                              @Path("pollId") int url);

    /**
     * A fixed path with no language segment.
     */
    @GET("mobile/android/splash")
    Observable<Response<Data<SplashEntity>>> getSplashImage();

    /**
     * This call, getSubscriptionsList and refreshSubscriptionsList share one response type, so the
     * same parsing serves all three.
     */
    @GET("mobile/{lang}/blocks/subscription_about")
    Observable<Response<Data<SubscriptionsInfoEntity>>> getSubscriptionsInfo(@Path("lang") String currentLanguage);

    @GET("mobile/{lang}/blocks/subscriptions")
    Observable<Response<Data<SubscriptionsInfoEntity>>> getSubscriptionsList(@Path("lang") String currentLanguage);

    @GET
    Observable<Response<Data<SubscriptionsInfoEntity>>> refreshSubscriptionsList(@Url String url);

    @GET
    Observable<Response<BlockVideoEntity>> getVideoPlayerBlocksByUrl(@Url String url);

    @GET
    Observable<Response<CheckSubscriptionEntity>> checkSubscriptions(@Url String url);

    /**
     * UserEntity is serialized as the request body by the configured converter; the Single emits
     * once or fails.
     */
    @POST("mobile/{lang}/auth/login")
    Single<Response<AuthRegEntity>> authUser(@Path("lang") String currentLang,
                                                 @Body UserEntity user);

    @POST("mobile/{lang}/auth/register")
    Single<Response<AuthRegEntity>> registerUser(@Path("lang") String currentLang,
                                             @Body UserEntity user);

    @GET
    Observable<Response<Data<PurchaseConditionsEntity>>> getPurchaseConditions(@Url String url);

    @GET("mobile/{lang}/user_info")
    Single<Response<Data<BannerInfoEntity>>> checkBanner(@Path("lang") String currentLang);

    @GET("mobile/second_screen/list")
    Single<Response<StatusDataEntity<SecondScreenListItems>>> getSecondScreenList();

    @GET("mobile/second_screen/{id}")
    Single<Response<StatusDataEntity<SecondScreen>>> getSecondScreen(@Path("id") long id);

    /**
     * app_platform goes into the query string and is omitted when null.
     */
    @GET("mobile/{lang}/blocks/popup")
    Single<Response<Data<PopupEntity>>> checkPopup(@Path("lang") String currentLang,
                                                   @Query("app_platform") String app_platform);

    @GET("mobile/second_screen/survey/{surveyId}")
    Single<Response<StatusDataEntity<SurveyEntity>>> getSurvey(@Path("surveyId") int id);

    /**
     * Only the language is sent, in the path; the POST carries an empty body.
     */
    @POST("payment/v1/{lang}/restore_payments")
    Observable<Response<Data<Void>>> restoreSubscriptions(@Path("lang") String currentLang);

    /**
     * Five form fields; any null argument is left out of the body instead of being sent empty.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<BlockEntity>> addQuestion(@Url String url,
                                                  @Field("verify_token") String verify_token,
                                                  @Field("project_id") String projectID,
                                                  @Field("target_id") String targetID,
                                                  @Field("text") String text,
                                                  @Field("name") String name);

    /**
     * parentID is boxed, so passing null omits parent_comment_id, while the int projectID is
     * always sent.
     */
    @FormUrlEncoded
    @POST
    Single<Response<Data<Comment>>> sendComment(@Url String url,
                                                @Field("project_id") int projectID,
                                                @Field("text") String text,
                                                @Field("parent_comment_id") Long parentID);

    /**
     * commentID is a primitive long, so comment_id is always present in the form.
     */
    @FormUrlEncoded
    @POST
    Single<Response<Data<Void>>> sendMotion(@Url String url,
                                            @Field("project_id") int projectID,
                                            @Field("emotion") String emotionType,
                                            @Field("comment_id") long commentID);

    /**
     * Each list element becomes its own id[] field, e.g. ids ["5", "7"] sends id[]=5 and id[]=7 as
     * two form pairs.
     */
    @FormUrlEncoded
    @POST("favorites/{lang}/{type}/add/")
    Single<Response<Data<Void>>> addToFavorites(@Path("lang") String currentLang,
                                                @Path("type") String type,
                                                @Field(value = "id[]")
                                                        List<String> ids);

    @FormUrlEncoded
    @POST("favorites/{lang}/{type}/remove/")
    Single<Response<Data<Void>>> removeFromFavorites(@Path("lang") String currentLang,
                                                     @Path("type") String type,
                                                     @Field(value = "id[]")
                                                             List<String> ids);

    /**
     * Each map entry becomes a form field holding the value's string form, e.g. {"q1": 3} sends
     * q1=3; Retrofit rejects a null map, key or value.
     */
    @FormUrlEncoded
    @POST("mobile/second_screen/survey/{id}/vote")
    Single<Response<Data<Void>>> sendAnswers(@Path("id") int surveyID,
                                             @FieldMap Map<String, Object> answers);

    /**
     * Same path as getFavoritesCards; the two differ only in the type the JSON is parsed into, so
     * the right one depends on the {type} value passed.
     */
    @GET("favorites/{lang}/blocks/{type}/")
    Single<Response<StatusDataEntity<FavoriteEntity>>> getFavoritesProjects(@Path("lang") String currentLang,
                                                                             @Path("type") String type);

    @GET("favorites/{lang}/blocks/{type}/")
    Single<Response<StatusDataEntity<FavoriteCardEntity>>> getFavoritesCards(@Path("lang") String currentLang,
                                                                             @Path("type") String type);

}
