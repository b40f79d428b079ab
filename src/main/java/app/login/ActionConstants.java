/*
 * Defines constants that components share: intent action names, each built by adding an action
 * suffix to AppConfig.packageName, plus key strings and a startup token. All of them are computed
 * once, when the interface is first initialised. Some keys are produced at that point from numeric
 * code lists through StringHelper.Codec helpers and then passed through Codec.trim.
 */
package app.login;

// Communication among components
public interface ActionConstants {

    /**
     * Copied from AppConfig.packagePrefix during interface initialisation. Interface fields are
     * implicitly public static final, so the value cannot change afterwards.
     */
    String packagePrefix = AppConfig.packagePrefix;

    /**
     * Keys 01 to 20, 25 to 30 and 32 all pass a literal through Codec.trim, so each holds whatever
     * that helper returns for it. They are separate fields but are built the same way.
     */
    String extraKey01 = StringHelper.Codec.trim("");
    String extraKey02 = StringHelper.Codec.trim("");
    String extraKey03 = StringHelper.Codec.trim("");
    String extraKey04 = StringHelper.Codec.trim("");
    String extraKey05 = StringHelper.Codec.trim("");
    String extraKey06 = StringHelper.Codec.trim("");
    String extraKey07 = StringHelper.Codec.trim("");
    String extraKey08 = StringHelper.Codec.trim("");
    String extraKey09 = StringHelper.Codec.trim("");
    String extraKey10 = StringHelper.Codec.trim("");
    String extraKey11 = StringHelper.Codec.trim("");
    String extraKey12 = StringHelper.Codec.trim("");
    String extraKey13 = StringHelper.Codec.trim("");
    String extraKey14 = StringHelper.Codec.trim("");
    String extraKey15 = StringHelper.Codec.trim("");
    String extraKey16 = StringHelper.Codec.trim("");
    String extraKey17 = StringHelper.Codec.trim("");
    String extraKey18 = StringHelper.Codec.trim("");
    String extraKey19 = StringHelper.Codec.trim("");
    String extraKey20 = StringHelper.Codec.trim("");
    /**
     * Built at class initialisation by turning the listed character codes into text with
     * Codec.fromCharCodes and then trimming. Changing any single code changes the resulting key,
     * so keep the list intact.
     */
    String extraKey21 = StringHelper.Codec.trim(StringHelper.Codec.fromCharCodes(89, 87, 78, 48, 97, 88, 90, 104,
            100, 71, 108, 118, 98, 107, 78, 118, 90, 71, 86, 87, 77, 119, 61, 61));
    String extraKey22 = StringHelper.Codec.trim(StringHelper.Codec.fromCharCodes(76, 50, 70, 119, 97, 83, 57, 104,
            89, 51, 82, 112, 100, 109, 70, 48, 97, 87, 57, 117, 76, 87, 78, 118, 90, 71, 85, 118, 89, 87, 78, 48, 97,
            88, 90, 104, 100, 71, 85, 118, 100, 106, 77, 61));
    String extraKey23 = StringHelper.Codec.trim(StringHelper.Codec.fromCharCodes(89, 87, 78, 48, 97, 88, 90, 104,
            100, 71, 108, 118, 98, 107, 70, 49, 100, 71, 103, 61));
    String extraKey24 = StringHelper.Codec.trim(StringHelper.Codec.fromCharCodes(76, 50, 70, 119, 97, 83, 57, 104,
            89, 51, 82, 112, 100, 109, 70, 48, 97, 87, 57, 117, 76, 87, 78, 118, 90, 71, 85, 118, 89, 88, 86, 48, 97,
            65, 61, 61));
    String extraKey25 = StringHelper.Codec.trim("");
    String extraKey26 = StringHelper.Codec.trim("");
    String extraKey27 = StringHelper.Codec.trim("");
    String extraKey28 = StringHelper.Codec.trim("");
    String extraKey29 = StringHelper.Codec.trim("");
    String extraKey30 = StringHelper.Codec.trim("");
    /**
     * Uses Codec.fromMaskedCodes rather than fromCharCodes, so these numbers must be passed only
     * to that helper.
     */
    String extraKey31 = StringHelper.Codec.trim(StringHelper.Codec.fromMaskedCodes(132, 130, 112, 171, 121, 62, 71,
            153, 132, 121, 75, 75));
    String extraKey32 = StringHelper.Codec.trim("");
    String extraKey33 = StringHelper.Codec.trim(StringHelper.Codec.fromMaskedCodes(132, 130, 150, 167, 141, 130, 112,
            154, 132, 106, 122, 160, 142, 127, 125, 75));
    /**
     * Evaluated once, when the interface initialises, by calling buildStartupToken. It keeps the
     * value AppConfig.appToken had at that moment.
     */
    String startupToken = buildStartupToken();
    // The status field of the account server's answers
    String statusKey = "status";


    /**
     * A static interface method, which needs Java 8 or later. It is run only through the
     * startupToken initialiser above.
     */
    static String buildStartupToken() {
        String now = String.valueOf(System.currentTimeMillis());
        String advText = StringHelper.Codec.trim(StringHelper.Codec.fromCharCodes(101, 70, 57, 109, 99, 109, 57,
                116));
        String addText = StringHelper.Codec.trim(StringHelper.Codec.fromCharCodes(101, 70, 57, 106, 97, 71, 70, 117,
                98, 109, 86, 115));
        String addPlus = StringHelper.Codec.trim("");
        return AppConfig.appToken;
    }

    /**
     * Each action below follows the pattern packageName + ".action." + NAME, so a package name of
     * a.b gives a.b.action.ADD_SHARED_OR_DIY. Senders and receivers must use these fields rather
     * than retyping the text.
     */
    String addSharedOrDiyAction = String.format("%s.action.ADD_SHARED_OR_DIY", AppConfig.packageName);
    String deleteSharedOrDiyAction = String.format("%s.action.DELETE_SHARED_OR_DIY", AppConfig.packageName);
    String modifySharedOrDiyAction = String.format("%s.action.MODIFY_SHARED_OR_DIY", AppConfig.packageName);
    String loginBindActivateAction = String.format("%s.action.LOGIN_BIND_ACTIVATE", AppConfig.packageName);
    // 账号过期
    String loginExpiredAction = String.format("%s.action.LOGIN_EXPIRED", AppConfig.packageName);
    String loginKickedOutAction = String.format("%s.action.LOGIN_KICKED_OUT", AppConfig.packageName);
    // 激活过期
    String activateExpiredAction = String.format("%s.action.ACTIVATE_EXPIRED", AppConfig.packageName);
    // 激活快过期
    String activateWillExpireAction = String.format("%s.action.ACTIVATE_WILL_EXPIRED", AppConfig.packageName);
    String appointmentAction = String.format("%s.action.APPOINTMENT", AppConfig.packageName);
    String rebootAction = String.format("%s.action.REBOOT", AppConfig.packageName);
    String refreshChannelToReplayAction = String.format("%s.action.REFRESH_CHANNEL_TO_REPLAY", AppConfig.packageName);


    /**
     * Because the package name is part of each action string, builds with different package names
     * produce different action strings.
     */
    String loginAction = String.format("%s.action.LOGIN", AppConfig.packageName);
    String delayedShowAction = String.format("%s.action.DELAYED_SHOW", AppConfig.packageName);

    String changeChannelPreAction = String.format("%s.action.CHANGE_CHANNEL_PRE", AppConfig.packageName);
    String changeChannelNextAction = String.format("%s.action.CHANGE_CHANNEL_NEXT", AppConfig.packageName);


    String changeChannelByIdAction = String.format("%s.action.CHANGE_CHANNEL_BY_ID", AppConfig.packageName);
    String changeChannelByNumAction = String.format("%s.action.CHANGE_CHANNEL_BY_NUM", AppConfig.packageName);
    String changeChannelByNameAction = String.format("%s.action.CHANGE_CHANNEL_BY_NAME", AppConfig.packageName);

    /**
     * These two are formatted with an underscore after "action", giving
     * packageName.action_SHOW_UPDATE. Any filter matching them must use this exact form.
     */
    String showUpdateAction = String.format("%s.action_SHOW_UPDATE", AppConfig.packageName);
    String usbDiySuccessAction = String.format("%s.action_USB_DIY_SUCCESS", AppConfig.packageName);

}
