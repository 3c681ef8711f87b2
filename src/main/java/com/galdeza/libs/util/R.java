package com.galdeza.libs.util;

/**
 * 一些所需的资源文件的ID
 */
public final class R {
    public final static class string {

        /**
         * Resource Id for the string "app_name".
         */
        public static final int app_name = 2131296367;

        public static final int rc_location_sharing_ended = 2131296281;

        public static final int rc_notification_new_plural_msg = 2131296283;

        public static final int rc_notification_new_msg = 2131296282;

        public static final int rc_notification_ticker_text = 2131296284;

        public static final int rc_init_failed = 2131296280;

        public static final int rc_quit_custom_service = 2131296285;

        public static final int rc_media_message_default_save_path = 2131296515;
    }

    public static final class bool {
        public static final int rc_extension_history = 2131492869;
        public static final int rc_typing_status = 2131492870;
    }

    public static final class integer {
        public static final int rc_audio_encoding_bit_rate = 2131558407;
        public static final int rc_image_quality = 2131558408;
        public static final int rc_image_size = 2131558409;
    }
}
