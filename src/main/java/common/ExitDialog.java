package common;

import org.json.JSONObject;

/**
 * Exit dialog with the exit banner ad.
 */
public class ExitDialog extends BaseDialog {
    public JSONObject banner;
}
