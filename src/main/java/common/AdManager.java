package common;

import android.os.Handler;
import android.os.Looper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The ads the live screen has received and the handler that fires them.
 */
public class AdManager {
    public static final AdManager instance = new AdManager();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<AdInfo> ads = new ArrayList<>();

    /** One ad: its id, type, picture and text. */
    public static class AdInfo implements Serializable {
        public String id;
        public int type;
        public String picUrl;
        public String content;
    }
}
