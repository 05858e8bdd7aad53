/*
 * Retrofit service declaring a single form-encoded POST to "feedback", resolved against the
 * client's base URL, which sends app and device details and parses the reply into Feedback.
 */
package bodybuilder.photo.suit.editor.vectorart.feedbackApi;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIInterface {
    /**
     * Some parameter names differ from the wire fields: subject is sent as "title", devicename as
     * "device_name" and appversion as "version".
     */
    @FormUrlEncoded
    @POST("feedback")
    Call<Feedback> sendfeedback(
            @Field("app_name") String app_name,
            @Field("package_name") String package_name,
            @Field("title") String subject,
            @Field("description") String description,
            @Field("device_name") String devicename,
            @Field("android_version") String androidversion,
            @Field("version") String appversion

    );
}
