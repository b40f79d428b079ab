package common;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The ads the live screen has received and the handler that fires them.
 */
public class AdManager {
    public static final AdManager instance = new AdManager();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<app.login.AdDispatcher.AdInfo> ads = new ArrayList<>();
}
