/*
 * Holds named int constants; eight are assigned in their declarations and nine in the static
 * block.
 */
package app.resources2;

public abstract class StringResources {
    public static final int call_notification_answer_action = 2132017210;
    public static final int call_notification_answer_video_action = 2132017211;
    public static final int call_notification_decline_action = 2132017212;
    public static final int call_notification_hang_up_action = 2132017213;
    public static final int call_notification_incoming_text = 2132017214;
    public static final int call_notification_ongoing_text = 2132017215;
    public static final int call_notification_screening_text = 2132017216;
    public static final int empty_associated_services;
    public static final int error_max_attempts_allowed;
    public static final int error_service_assigned_exist;
    public static final int general_error_msg;
    public static final int invalid_code;
    public static final int invalid_service;
    public static final int max_associated_mobile_services_for_user;
    public static final int service_assigned_to_another_user;
    public static final int status_bar_notification_info_overflow = 2132017782;
    public static final int verify_data;

    static {
        empty_associated_services = 2132017332;
        error_max_attempts_allowed = 2132017343;
        error_service_assigned_exist = 2132017347;
        general_error_msg = 2132017422;
        invalid_code = 2132017437;
        invalid_service = 2132017438;
        max_associated_mobile_services_for_user = 2132017553;
        service_assigned_to_another_user = 2132017747;
        verify_data = 2132017860;
    }
}
