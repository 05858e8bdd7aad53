package bodybuilder.photo.suit.editor.vectorart.feedbackApi;

import q.d;
import q.i0.c;
import q.i0.e;
import q.i0.o_2;

public interface APIInterface {
    @e
    @o_2("feedback")
    d<Feedback> sendfeedback(
            @c("app_name") String app_name,
            @c("package_name") String package_name,
            @c("title") String subject,
            @c("description") String description,
            @c("device_name") String devicename,
            @c("android_version") String androidversion,
            @c("version") String appversion

    );
}
