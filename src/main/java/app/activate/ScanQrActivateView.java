/*
 * Shows a QR image with a moving scan line and swaps it for a tip row whose icon and text report
 * scanning, success, failure or timeout. initViews finds the views under rootView, and
 * initListeners routes rootView's clicks to onClick, which may call startRequest to hand a request
 * task to a shared executor. The scanning flag is set by startRequest's compareAndSet and cleared
 * only by resetState, so in this class one request at a time is marked running. onResult records
 * the error code that failureRunnable later shows and logs an analytics event. Several methods run
 * as a loop whose switch key is the hash of a code string, doing one step per case.
 */
package app.activate;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylatro.R;
import com.umeng.analytics.MobclickAgent;

import app.login.AppSettings;
import app.login.DensityUtil;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Besides being an activation page, it handles clicks itself: initListeners registers this object
 * on rootView, and onClick compares the clicked view against rootView.
 */
public class ScanQrActivateView extends BaseActivatePage implements View.OnClickListener
{

    /**
     * Flipped to true only by the compareAndSet in startRequest and back to false only by
     * resetState. As an AtomicBoolean, the test and the set happen as one step, so two threads
     * calling startRequest at the same moment cannot both see false.
     */
    public final AtomicBoolean scanning = new AtomicBoolean( false ) ;
    /**
     * Pixel size from R.dimen.p_480 after DensityUtil scaling, passed as the size argument to
     * ImageHelper.decodeSampled in showQrRunnable. It is final, so every QR shown on this page is
     * decoded with the same size argument whatever qrImage's current bounds are.
     */
    public final int qrSize ;
    /**
     * End Y offset of the TranslateAnimation built in startScanLine. The line moves straight down
     * by this many pixels from its laid-out position, with X unchanged. A negative value would
     * move it up instead.
     */
    public final float scanLineDistance ;
    /**
     * Bound to the main Looper, so anything posted to it runs on the UI thread, where the
     * runnables' view calls must run. onResult passes it, together with failureRunnable, to
     * SessionStore.removeCallbacks.
     */
    public final Handler mainHandler ;
    /**
     * This field and the view fields below it are null until initViews assigns them. The
     * runnables, startScanLine, stopScanLine and resetState all dereference them, so calling any
     * of those earlier throws NullPointerException. Only the runnables catch it.
     */
    public LinearLayout tipLayout ;
    public TextView tipText ;
    public View tipIcon ;
    public ImageView qrImage ;
    public ImageView scanLine ;
    /**
     * Source handed to ImageHelper.decodeSampled in showQrRunnable. This class never assigns it,
     * so it must be set from outside before showQrRunnable runs, or the decode receives null.
     */
    public String qrContent ;
    /**
     * Holds the animation built by startScanLine, where one step tests it for null. stopScanLine
     * and resetState remove the animation from the view but leave this reference in place.
     */
    public TranslateAnimation scanAnimation ;
    /**
     * Written first thing in onResult and read by failureRunnable to format its text, so a failure
     * shown after onResult carries that call's code. It stays 0 until the first onResult.
     */
    public int errorCode ;
    /**
     * Reset to false by both onResult and resetState.
     */
    public boolean resultPosted = false ;
    /**
     * Read by a branch in onResult and cleared by resetState.
     */
    public boolean restarted = false ;
    /**
     * Hides the tip row, shows the QR image and starts the scan line. The tip is hidden before the
     * decode. If the decode or setImage throws, the catch switches the page to the failure state.
     */
    public final Runnable showQrRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // Any Throwable, including a null view before initViews, switches the page to the
            // failure state instead of reaching the handler.
            try
            {
                tipLayout.setVisibility( View.GONE ) ;
                qrImage.setVisibility( View.VISIBLE ) ;
                // qrImage is already visible at this point. If decodeSampled or setImage throws,
                // the catch below replaces this half-built state with the failure tip.
                final Bitmap bitmap = ImageHelper.decodeSampled( qrContent ,
                        qrSize , 0 ) ;
                ImageHelper.setImage( context , bitmap , qrImage ) ;
                // The line starts only after the image is set, so a decode that throws never
                // leaves a running animation.
                startScanLine( ScanQrActivateView.this ) ;
            }
            catch ( Throwable ignored )
            {
                // Runs failureRunnable directly on the current thread rather than posting it, so
                // the failure tip replaces the QR state at once. The text uses the last errorCode
                // stored by onResult, or 0 if onResult has not run yet.
                failureRunnable.run() ;
            }
        }
    } ;
    /**
     * Success state. It stops the scan line first so no animation keeps running under the tip,
     * then shows the tip row with the success icon and text and hides the QR image.
     */
    public final Runnable successRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // Any Throwable is swallowed. If a view is still null, the steps before it have
            // already applied and the rest are skipped, which leaves a partly updated screen. The
            // other state runnables behave the same way.
            try
            {
                stopScanLine( ScanQrActivateView.this ) ;
                tipLayout.setVisibility( View.VISIBLE ) ;
                qrImage.setVisibility( View.GONE ) ;
                tipIcon.setBackgroundResource( R.drawable.ic_success ) ;
                tipText.setText( R.string.activate_scan_qr_tip_success ) ;
            }
            catch ( Throwable ignored )
            {

            }
        }
    } ;
    /**
     * Failure state. It is the only state whose text is formatted. It runs directly from
     * showQrRunnable's catch, and onResult passes it to SessionStore.removeCallbacks with
     * mainHandler.
     */
    public final Runnable failureRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            try
            {
                stopScanLine( ScanQrActivateView.this ) ;
                tipLayout.setVisibility( View.VISIBLE ) ;
                qrImage.setVisibility( View.GONE ) ;
                tipIcon.setBackgroundResource( R.drawable.ic_failure ) ;
                // context is inherited from BaseActivatePage. Resources.getString(id, args)
                // substitutes errorCode into the failure string's placeholder. For example, after
                // onResult(3) the tip carries 3.
                tipText.setText( context.getResources()
                        .getString( R.string.activate_scan_qr_tip_failure ,
                                errorCode ) ) ;
            }
            catch ( Throwable ignored )
            {

            }
        }
    } ;
    /**
     * In-progress state with the loading icon and scanning text. Like every state runnable, it
     * hides qrImage, so the code is off screen once scanning is reported.
     */
    public final Runnable scanningRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            try
            {
                stopScanLine( ScanQrActivateView.this ) ;
                tipLayout.setVisibility( View.VISIBLE ) ;
                qrImage.setVisibility( View.GONE ) ;
                tipIcon.setBackgroundResource( R.drawable.ic_loading ) ;
                tipText.setText( R.string.activate_scan_qr_tip_scanning ) ;
            }
            catch ( Throwable ignored )
            {

            }
        }
    } ;
    /**
     * Timeout state with the same layout swap as the others. Unlike failureRunnable, its text
     * carries no error code.
     */
    public final Runnable timeoutRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            try
            {
                stopScanLine( ScanQrActivateView.this ) ;
                tipLayout.setVisibility( View.VISIBLE ) ;
                qrImage.setVisibility( View.GONE ) ;
                tipIcon.setBackgroundResource( R.drawable.ic_timeout ) ;
                tipText.setText( R.string.activate_scan_qr_tip_timeout ) ;
            }
            catch ( Throwable ignored )
            {

            }
        }
    } ;

    /**
     * super runs first so that context and rootView, used throughout this class, come from
     * BaseActivatePage. No views are looked up here, so initViews must run before any runnable or
     * scan-line method.
     */
    public ScanQrActivateView( final Context context ,
                               final ActivateData callback ,
                               final View rootView )
    {
        super( context , callback , rootView ) ;
        // Bound to the main looper whichever thread builds the page.
        mainHandler = new Handler( Looper.getMainLooper() ) ;
        final Resources resources = context.getResources() ;
        final DensityUtil helper = DensityUtil.getInstance() ;
        // The dimension is cut to int before DensityUtil.scale adapts it. For example, 480.6 px
        // becomes 480 and is then adapted.
        qrSize =
                helper.scale( ( int ) resources.getDimension( R.dimen.p_480 ) ) ;
        // Follows the same truncate-then-scale path as qrSize, then widens to float for
        // TranslateAnimation. For example, a scaled result of 500 becomes 500.0f.
        scanLineDistance = helper
                .scale( ( int ) resources.getDimension( R.dimen.p_500 ) ) ;
    }

    /**
     * Static and takes the page explicitly, so the runnables pass ScanQrActivateView.this. Its
     * steps build a TranslateAnimation from Y 0 to scanLineDistance, set a 2000 ms duration, store
     * it in view.scanAnimation, attach a ScanAnimationListener2 for the page, make scanLine
     * visible and start the animation on it. One branch tests whether scanAnimation is already
     * set.
     */
    public static void startScanLine( final ScanQrActivateView view )
    {
        // setDuration works through this local, and the listener step works through
        // view.scanAnimation. Once the storing step has run, both names refer to the same object.
        TranslateAnimation animation = null ;
        String code =
                "\u06eb\u06e0\u06dc\u06d8\u06e0\u06e4\u06da\u06dc\u06e1\u06eb\u06e1\u06d8\u06e0\u06d6\u06e1\u06e8\u06d8\u06d9\u06d9\u06d7\u06e4\u06e7\u06e0\u06dc\u06e6\u06d8\u06e5\u06e7\u06df\u06e6\u06e0\u06e8\u06e7\u06d6\u06e4\u06e8\u06e0\u06e2" ;
        // The switch key is the hash of code XORed with fixed constants, so it depends only on the
        // current code string. Each case does one step and assigns the next code. default leaves
        // code unchanged and repeats the switch, and the return case ends the method. continue
        // outer returns to this loop from the nested ones.
        outer :
        while ( true )
        {
            switch ( code.hashCode() ^ 0x115 ^ 0x386 ^ 0xbc ^ 0x41db457d )
            {
                case -1811519818 :
                    return ;
                case -1639146956 :
                    // 2000L is milliseconds, so one sweep takes two seconds. With a
                    // scanLineDistance of 500 px, that is 250 px per second on average.
                    animation.setDuration( 2000L ) ;
                    code = "\u06ec\u06e8\u06e1\u06d8\u06da\u06da\u06e7\u06db\u06e6\u06e5\u06d8\u06d6\u06e5\u06d8\u06d7\u06e6\u06e1\u06e7\u06d7\u06dc\u06e8\u06e8\u06e7\u06e5\u06e4\u06e5\u06d6\u06e1\u06d6\u06d8\u06e2\u06ec\u06e5\u06ec\u06eb\u06df\u06db\u06d9\u06d6\u06eb\u06d6\u06dc\u06d8\u06d6\u06e1\u06d8\u06d8\u06d7\u06e5\u06e4\u06eb\u06ec\u06d8\u06d8\u06d7\u06e7\u06e1\u06d8\u06db\u06e2\u06eb" ;
                    continue ;
                // The nested loops only choose the next outer step. They leave solely through
                // continue outer, so control never falls through into the next case label.
                case -963866448 :
                {
                    String innerCode =
                            "\u06eb\u06da\u06d8\u06d8\u06e4\u06e7\u06df\u06db\u06e2\u06e7\u06e0\u06d7\u06db\u06e6\u06e2\u06d8\u06e6\u06e2\u06e8\u06d8\u06e4\u06da\u06d9\u06df\u06e5\u06dc\u06eb\u06d9\u06db\u06da\u06e6\u06e5\u06e1\u06db\u06e5\u06d8\u06d7\u06da\u06d7" ;
                    inner :
                    while ( true )
                    {
                        switch ( innerCode.hashCode() ^ 0xd4691769 )
                        {
                            case -1148257896 :
                            {
                                String branchCode =
                                        "\u06e5\u06d8\u06e5\u06df\u06e7\u06d9\u06e5\u06e6\u06e6\u06d8\u06db\u06df\u06e5\u06d6\u06e4\u06e5\u06ec\u06e4\u06d7\u06d6\u06dc\u06dc\u06d9\u06d9\u06ec\u06db\u06d8\u06e4\u06df\u06d7\u06e4\u06e4\u06e8\u06e7\u06e7" ;
                                while ( true )
                                {
                                    switch ( branchCode.hashCode() ^ 0x5de97d78 )
                                    {
                                        case -964297422 :
                                            branchCode = "\u06e5\u06da\u06df\u06e5\u06d9\u06e7\u06e4\u06e4\u06e5\u06d9\u06e1\u06d8\u06e7\u06db\u06dc\u06ec\u06e1\u06e5\u06d9\u06dc\u06d6\u06dc\u06df\u06e8\u06d8\u06ec\u06e7\u06df\u06e0\u06eb\u06e1\u06d7\u06da\u06ec\u06ec\u06d7\u06e6\u06d8\u06e1\u06e8\u06e4\u06d8\u06e2\u06e8\u06e0\u06da\u06e1\u06d8\u06dc\u06dc\u06d6\u06e7\u06e6\u06e0\u06eb\u06eb\u06eb" ;
                                            continue ;
                                        case 282896718 :
                                            // The next middle step differs depending on whether an
                                            // animation is already stored from an earlier call.
                                            branchCode = view.scanAnimation == null
                                                    ? "\u06e6\u06d6\u06e8\u06e0\u06ec\u06db\u06d8\u06df\u06e8\u06ec\u06e4\u06d6\u06ec\u06d7\u06e0\u06db\u06dc\u06e7\u06e2\u06e5\u06e6\u06e7\u06e1\u06d8\u06e8\u06d8\u06ec\u06e4\u06d6\u06d8"
                                                    : "\u06d9\u06d9\u06ec\u06e2\u06e5\u06e5\u06d8\u06db\u06dc\u06dc\u06da\u06dc\u06e6\u06da\u06d6\u06e1\u06ec\u06e5\u06e5\u06d8\u06dc\u06e7\u06e7\u06df\u06db\u06e5\u06e5\u06e7\u06d8\u06ec\u06db\u06d6\u06da\u06da\u06eb\u06e2\u06dc\u06d9\u06e8\u06e7\u06e0\u06d8\u06ec\u06ec" ;
                                            continue ;
                                        case 612229463 :
                                            innerCode = "\u06eb\u06e2\u06dc\u06da\u06df\u06e0\u06e2\u06e0\u06e0\u06e0\u06dc\u06e4\u06eb\u06eb\u06eb\u06e8\u06da\u06e2\u06d9\u06d6\u06d8\u06eb\u06e8\u06e6\u06d8\u06e4\u06ec\u06e0\u06e0\u06e5\u06e5\u06d7\u06e7\u06e6\u06e7\u06e7\u06d7\u06ec\u06e7\u06e6\u06d8\u06e6\u06e0\u06e7\u06e6\u06e1\u06e6\u06eb\u06e5\u06d7" ;
                                            // continue inner hands the new innerCode back to the
                                            // middle loop, whose own cases return to the main step
                                            // loop with continue outer.
                                            continue inner ;
                                        case 1157709884 :
                                            innerCode = "\u06e1\u06e4\u06e1\u06e4\u06d9\u06da\u06d8\u06e0\u06d8\u06d8\u06db\u06d8\u06df\u06df\u06eb\u06d6\u06d8\u06db\u06df\u06e6\u06da\u06e5\u06e4\u06e4\u06e0\u06d6\u06d8\u06e1\u06e0\u06d8\u06e2\u06eb\u06e6\u06dc\u06e0\u06e6\u06df\u06db\u06d9\u06d7\u06eb\u06e6\u06dc\u06d6\u06e7\u06e1\u06d8\u06e4\u06ec\u06e4\u06d9\u06e0\u06d9\u06e5\u06d8" ;
                                            continue inner ;
                                        default :
                                            continue ;
                                    }
                                }
                            }
                            case -186037223 :
                                innerCode = "\u06e7\u06dc\u06e4\u06e0\u06e5\u06e8\u06db\u06d8\u06e7\u06d8\u06e6\u06eb\u06d7\u06dc\u06da\u06db\u06d8\u06e2\u06e8\u06e0\u06e4\u06e8\u06d8\u06e4\u06e4\u06dc\u06d8\u06d9\u06d9\u06da\u06e7\u06d6\u06e1\u06e1\u06df\u06e6\u06d8\u06e6\u06db\u06e1\u06d8" ;
                                continue ;
                            case 122204572 :
                                code = "\u06dc\u06db\u06d6\u06d8\u06e6\u06e1\u06e5\u06d8\u06e4\u06e5\u06d8\u06d9\u06e1\u06e6\u06d7\u06e8\u06e1\u06d9\u06e5\u06d9\u06e5\u06e8\u06d6\u06e8\u06e0\u06eb\u06e7\u06e7\u06db\u06e1\u06d8\u06dc" ;
                                continue outer ;
                            case 1416451241 :
                                code = "\u06df\u06da\u06df\u06d7\u06e5\u06e8\u06d8\u06d8\u06d9\u06d9\u06d8\u06df\u06dc\u06e6\u06d8\u06dc\u06eb\u06da\u06ec\u06da\u06e2\u06da\u06e4\u06e1\u06dc\u06e2\u06ec\u06eb\u06d8\u06d8\u06e2\u06da\u06da\u06eb\u06db\u06d8\u06d8" ;
                                continue outer ;
                            default :
                                continue ;
                        }
                    }
                }
                case 145485948 :
                    // Each pass through this step attaches a new ScanAnimationListener2 bound to
                    // this page, replacing any listener set earlier.
                    view.scanAnimation.setAnimationListener(
                            new ScanAnimationListener2( view ) ) ;
                    code = "\u06df\u06da\u06df\u06d7\u06e5\u06e8\u06d8\u06d8\u06d9\u06d9\u06d8\u06df\u06dc\u06e6\u06d8\u06dc\u06eb\u06da\u06ec\u06da\u06e2\u06da\u06e4\u06e1\u06dc\u06e2\u06ec\u06eb\u06d8\u06d8\u06e2\u06da\u06da\u06eb\u06db\u06d8\u06d8" ;
                    continue ;
                case 248400034 :
                    // scanLine comes from initViews. If it is null this throws, and the
                    // showQrRunnable catch handles it.
                    view.scanLine.startAnimation( view.scanAnimation ) ;
                    code = "\u06d6\u06df\u06eb\u06d9\u06eb\u06e5\u06d8\u06e7\u06d8\u06ec\u06dc\u06e6\u06e2\u06dc\u06df\u06d8\u06e7\u06ec\u06e2\u06df\u06db\u06e4\u06e7\u06eb\u06d9\u06d6\u06d7\u06db\u06e8\u06df\u06e5\u06e2\u06d7\u06e5\u06d8\u06e0\u06e0\u06e1\u06d8\u06ec\u06e6\u06e6\u06d8\u06e1\u06e1\u06e6\u06db\u06d7\u06dc\u06d8\u06da\u06e5\u06d7\u06e5\u06da\u06df\u06e7\u06d8\u06da" ;
                    continue ;
                case 773309177 :
                    code = "\u06d7\u06e2\u06df\u06e8\u06e7\u06e5\u06d8\u06e6\u06d9\u06e7\u06df\u06df\u06e6\u06d6\u06d9\u06e1\u06d8\u06e6\u06d9\u06d6\u06d8\u06ec\u06e0\u06da\u06d8\u06e7\u06e0\u06d9\u06e6\u06e6\u06e8\u06d7\u06d7\u06e4\u06dc\u06db\u06d9\u06e6\u06da\u06e0\u06d7\u06eb\u06eb\u06e4\u06eb\u06e6\u06e7\u06d9\u06d9\u06d9\u06e5\u06d8" ;
                    continue ;
                case 936569039 :
                    // fromX and toX are both 0, so the line moves only vertically, from its layout
                    // position down by scanLineDistance pixels.
                    animation = new TranslateAnimation( 0.0F , 0.0F , 0.0F ,
                            view.scanLineDistance ) ;
                    code = "\u06d7\u06e6\u06e6\u06d8\u06e6\u06eb\u06e4\u06da\u06db\u06e6\u06d8\u06e1\u06ec\u06e2\u06dc\u06e1\u06df\u06ec\u06e5\u06d8\u06da\u06e6\u06e8\u06d8\u06db\u06d6\u06e7\u06da\u06e2\u06df\u06e1\u06eb\u06ec\u06d6\u06d9\u06e5\u06da\u06df\u06eb\u06dc\u06d7\u06d8\u06d8\u06e5\u06db\u06e6\u06d8\u06da\u06e2\u06e7\u06eb\u06e6\u06e1\u06d8" ;
                    continue ;
                case 1008350263 :
                    // The line must be made visible here because stopScanLine and resetState leave
                    // it GONE.
                    view.scanLine.setVisibility( View.VISIBLE ) ;
                    code = "\u06e8\u06e1\u06eb\u06d9\u06e4\u06db\u06d8\u06d6\u06df\u06df\u06e7\u06e0\u06e0\u06d6\u06d6\u06d8\u06d8\u06d6\u06e6\u06d8\u06ec\u06ec\u06df\u06ec\u06ec\u06d6\u06d8\u06d8\u06e8\u06df\u06e1\u06da\u06e8\u06e8\u06ec\u06e8\u06d7\u06db" ;
                    continue ;
                case 1106239688 :
                    // Storing the animation on the page keeps it reachable for the null test and
                    // the listener step, and for later calls.
                    view.scanAnimation = animation ;
                    code = "\u06df\u06e0\u06e1\u06d8\u06e2\u06d7\u06dc\u06e1\u06e6\u06e8\u06e8\u06e8\u06e7\u06d8\u06d8\u06eb\u06e0\u06e6\u06df\u06dc\u06e8\u06e1\u06e7\u06d8\u06e2\u06ec\u06e1\u06d8\u06db\u06e8\u06ec\u06db\u06db\u06df" ;
                    continue ;
                default :
                    continue ;
            }
        }
    }

    /**
     * Undoes startScanLine's visible effects by clearing scanLine's animation and setting it GONE,
     * while scanAnimation stays stored. Every state runnable calls it first. It throws if scanLine
     * is still null, and the calling runnable's catch absorbs that.
     */
    public static void stopScanLine( final ScanQrActivateView view )
    {
        String code =
                "\u06e4\u06d9\u06e5\u06d8\u06e5\u06d9\u06e4\u06ec\u06d6\u06e5\u06d8\u06d7\u06e7\u06d7\u06e2\u06d8\u06e5\u06d8\u06e8\u06e1\u06e0\u06d8\u06e1\u06e8\u06eb\u06e0\u06e5\u06d8\u06e8\u06eb\u06e6\u06d8\u06e7\u06e1\u06d6\u06df\u06da\u06d8\u06eb\u06dc\u06e2\u06da\u06dc\u06d8\u06d8\u06da\u06df\u06ec\u06e1\u06e4\u06d7\u06df\u06d6\u06d6\u06d8\u06e1\u06d7\u06e8\u06d6\u06e5" ;
        while ( true )
        {
            // The same looping form as startScanLine: the key depends only on code, and each case
            // either steps, repeats or returns.
            switch ( code.hashCode() ^ 0x2db ^ 0x160 ^ 0xd3 ^ 0xb5b2825e )
            {
                case -987495324 :
                    return ;
                case -600607085 :
                    // clearAnimation removes the running TranslateAnimation from the view, so its
                    // translated offset no longer applies and the line is back at its laid-out
                    // position.
                    view.scanLine.clearAnimation() ;
                    code = "\u06e4\u06df\u06d8\u06d8\u06df\u06d9\u06e7\u06ec\u06df\u06ec\u06e8\u06da\u06db\u06e4\u06db\u06d9\u06e5\u06e8\u06e0\u06e0\u06d7\u06eb\u06e7\u06e1\u06df\u06d9\u06ec\u06e5\u06d6\u06db\u06e0" ;
                    continue ;
                case -511408161 :
                    code = "\u06eb\u06da\u06dc\u06d7\u06dc\u06d7\u06d7\u06e5\u06d6\u06d8\u06d7\u06e2\u06df\u06e5\u06e5\u06e5\u06dc\u06d6\u06e6\u06d8\u06e5\u06eb\u06d9\u06e2\u06e4\u06e6\u06e5\u06ec\u06e1\u06e1\u06e5\u06e0\u06e8\u06db\u06e6\u06d8\u06d9\u06e0\u06d6" ;
                    continue ;
                case 1913647521 :
                    // GONE rather than INVISIBLE, so the line stops taking layout space until
                    // startScanLine makes it visible again.
                    view.scanLine.setVisibility( View.GONE ) ;
                    code = "\u06e0\u06e4\u06e8\u06e6\u06eb\u06e2\u06e5\u06e2\u06dc\u06d8\u06e1\u06dc\u06e6\u06d7\u06d9\u06d7\u06d6\u06db\u06db\u06e1\u06e0\u06e6\u06d8\u06e2\u06e7\u06ec\u06e6\u06ec\u06d7\u06ec\u06db\u06dc\u06d7\u06e8\u06e7\u06e2\u06d7\u06e5" ;
                    continue ;
                default :
                    continue ;
            }
        }
    }

    /**
     * Receives the clicks registered in initListeners. The only action any of its cases takes is
     * calling startRequest. Which path the loop takes depends on whether the clicked view is
     * rootView.
     */
    @Override
    public void onClick( View v )
    {
        String code =
                "\u06eb\u06d8\u06e6\u06d7\u06e6\u06d7\u06e8\u06e6\u06e6\u06e2\u06e0\u06e1\u06d8\u06e4\u06d9\u06e7\u06d9\u06da\u06e8\u06d8\u06e8\u06d7\u06d6\u06d8\u06e7\u06e8\u06e8\u06d8\u06d9\u06e8\u06e0\u06eb\u06db\u06e1\u06e8\u06e4\u06eb\u06ec\u06d9" ;
        outer :
        while ( true )
        {
            switch ( code.hashCode() ^ 0x110 ^ 0x14a ^ 0x300 ^ 0xb883cbb )
            {
                case -1327474089 :
                    return ;
                case -780208217 :
                    code = "\u06e6\u06eb\u06d6\u06df\u06e2\u06e5\u06d8\u06ec\u06db\u06e2\u06d6\u06d8\u06dc\u06e5\u06d8\u06dc\u06e7\u06d6\u06dc\u06e2\u06d6\u06e8\u06d6\u06e0\u06e1\u06eb\u06d8\u06d8\u06e0\u06e0\u06e0\u06da\u06eb\u06dc\u06d8\u06d8\u06eb\u06e8\u06e5\u06eb\u06d7\u06e7\u06eb\u06ec" ;
                    continue ;
                case -10839548 :
                    code = "\u06eb\u06da\u06d8\u06eb\u06e4\u06e5\u06e4\u06d8\u06da\u06e2\u06db\u06e1\u06d8\u06d8\u06df\u06d7\u06e2\u06d6\u06e6\u06d8\u06ec\u06d9\u06e6\u06d9\u06d8\u06e1\u06d8\u06d9\u06d8\u06d8\u06df\u06e2\u06e4\u06e0\u06e0\u06ec\u06d7\u06d8\u06df" ;
                    continue ;
                case 1206605530 :
                    // Repeated clicks are not filtered here. startRequest's compareAndSet on
                    // scanning decides its own path, and it sees true after the first request
                    // until resetState clears it.
                    startRequest() ;
                    code = "\u06db\u06df\u06e2\u06e4\u06df\u06d6\u06d8\u06d6\u06e0\u06ec\u06da\u06d7\u06d8\u06d8\u06e7\u06e6\u06e6\u06e5\u06dc\u06dc\u06d8\u06ec\u06e4\u06d8\u06d8\u06dc\u06e1\u06dc\u06d8\u06e2\u06e5\u06e8\u06e7\u06e0\u06e5" ;
                    continue ;
                // The nested loops leave only through continue outer, so nothing falls through
                // into default.
                case 1297566324 :
                {
                    String innerCode =
                            "\u06e1\u06d7\u06d9\u06e7\u06df\u06e6\u06d9\u06ec\u06d8\u06d8\u06ec\u06d7\u06da\u06d6\u06da\u06e5\u06d8\u06e6\u06dc\u06e0\u06e1\u06dc\u06e4\u06da\u06e5\u06e4\u06da\u06e1\u06dc\u06d8\u06e7\u06e8\u06d8\u06d8\u06d9\u06e5\u06d8" ;
                    inner :
                    while ( true )
                    {
                        switch ( innerCode.hashCode() ^ 0x4349c29f )
                        {
                            case -1509076711 :
                                code = "\u06db\u06df\u06e2\u06e4\u06df\u06d6\u06d8\u06d6\u06e0\u06ec\u06da\u06d7\u06d8\u06d8\u06e7\u06e6\u06e6\u06e5\u06dc\u06dc\u06d8\u06ec\u06e4\u06d8\u06d8\u06dc\u06e1\u06dc\u06d8\u06e2\u06e5\u06e8\u06e7\u06e0\u06e5" ;
                                continue outer ;
                            case -1149733423 :
                                innerCode = "\u06da\u06dc\u06d6\u06d8\u06eb\u06d6\u06e2\u06e8\u06e1\u06e0\u06db\u06e0\u06e1\u06d8\u06d6\u06e5\u06e6\u06d8\u06e6\u06ec\u06d9\u06df\u06e4\u06e6\u06da\u06d9\u06d6\u06d8\u06d6\u06ec\u06dc\u06e4\u06e0\u06e4\u06db\u06d8\u06e1\u06d8\u06d8\u06d7\u06d6\u06d8" ;
                                continue ;
                            case 253438057 :
                            {
                                String branchCode =
                                        "\u06ec\u06e8\u06e5\u06d8\u06d6\u06dc\u06d8\u06d8\u06ec\u06db\u06d6\u06d8\u06e0\u06d7\u06d7\u06da\u06ec\u06e8\u06e4\u06e4\u06d8\u06e7\u06e4\u06e4\u06eb\u06e0\u06e1\u06d8\u06e0\u06e2\u06e1\u06e6\u06e4\u06e1\u06d8\u06e4\u06d6\u06e4\u06e1\u06df\u06e7\u06e7\u06e2\u06d9\u06e2\u06d9\u06d6\u06d8\u06dc\u06e0\u06e8\u06d8\u06db\u06e7\u06e6\u06e0\u06ec\u06e8\u06ec\u06e7\u06e1" ;
                                while ( true )
                                {
                                    switch ( branchCode.hashCode() ^ 0xfaa3282b )
                                    {
                                        case 232279307 :
                                            innerCode = "\u06dc\u06d8\u06d9\u06dc\u06eb\u06e0\u06da\u06da\u06e8\u06df\u06d6\u06db\u06e4\u06e1\u06e6\u06d8\u06d7\u06db\u06e4\u06da\u06e6\u06d8\u06d8\u06e8\u06e2\u06e8\u06e5\u06e4\u06e1\u06d6\u06e1\u06e0\u06e5\u06e7\u06dc\u06d8\u06eb\u06d6\u06e4\u06d7\u06e5\u06e8\u06d8\u06ec\u06ec\u06dc\u06e4\u06e5\u06dc\u06d8\u06e0\u06e0\u06e1\u06d8\u06e4\u06e8\u06e8\u06d6\u06db\u06e4" ;
                                            continue inner ;
                                        case 647996718 :
                                            branchCode = "\u06dc\u06d9\u06d9\u06da\u06e6\u06df\u06eb\u06e2\u06dc\u06dc\u06e4\u06e8\u06d6\u06dc\u06e1\u06d8\u06d9\u06d7\u06eb\u06e6\u06d7\u06e6\u06d8\u06dc\u06e6\u06ec\u06da\u06e4\u06df\u06e1\u06d6\u06d6\u06d8\u06e0\u06d6\u06e8\u06e4\u06e8\u06ec\u06e5\u06ec\u06df\u06e6\u06d9\u06df\u06da\u06df\u06df\u06d6\u06e8\u06d8\u06d7\u06e0\u06dc\u06e2\u06d8\u06d8" ;
                                            continue ;
                                        case 985482214 :
                                            // A reference comparison with rootView, the view wired
                                            // in initListeners. Any other view that has this
                                            // listener takes the other branch.
                                            branchCode = v == rootView
                                                    ? "\u06e1\u06d9\u06e4\u06d9\u06d6\u06da\u06e5\u06d9\u06d9\u06d9\u06df\u06dc\u06d8\u06ec\u06ec\u06e6\u06df\u06d8\u06e1\u06d8\u06e0\u06d8\u06e4\u06e4\u06e8\u06d7\u06d6\u06da\u06dc\u06d8\u06da\u06dc\u06dc\u06d8"
                                                    : "\u06e7\u06d8\u06d8\u06d8\u06d6\u06e0\u06e0\u06dc\u06eb\u06da\u06e6\u06db\u06d6\u06d6\u06eb\u06d8\u06d6\u06e7\u06eb\u06e0\u06ec\u06d6\u06e2\u06d8\u06e7\u06d8\u06da\u06d9\u06df\u06df\u06e6\u06e6\u06d8\u06e5\u06e2\u06e6\u06e2\u06e0\u06e5\u06e1\u06da\u06d8\u06e2\u06e4\u06e5\u06e0\u06db\u06e2\u06e5\u06d6\u06db\u06eb\u06d6\u06d8\u06d8\u06eb\u06ec\u06eb" ;
                                            continue ;
                                        case 1285059995 :
                                            innerCode = "\u06e7\u06e5\u06d8\u06d8\u06da\u06e6\u06ec\u06e0\u06e8\u06da\u06df\u06d6\u06d8\u06ec\u06da\u06e5\u06da\u06e2\u06dc\u06d8\u06e6\u06e7\u06dc\u06ec\u06e0\u06d6\u06e4\u06e5\u06ec\u06dc\u06e1\u06db\u06d7\u06e6\u06e8\u06e6\u06d9\u06e6\u06d8\u06e2\u06e0\u06da\u06dc\u06db\u06d8\u06e6\u06e7\u06e5\u06d8\u06e5\u06db\u06d7" ;
                                            continue inner ;
                                        default :
                                            continue ;
                                    }
                                }
                            }
                            case 883785768 :
                                code = "\u06e8\u06e1\u06e8\u06e8\u06da\u06e5\u06d8\u06d6\u06e0\u06d6\u06d8\u06e8\u06e2\u06e0\u06dc\u06e7\u06e1\u06dc\u06ec\u06e8\u06d8\u06d9\u06eb\u06e1\u06e2\u06da\u06e2\u06df\u06db\u06d8\u06d8\u06eb\u06d7\u06d7\u06dc\u06e4\u06e4\u06d6\u06ec\u06e2\u06e5\u06eb\u06e6\u06ec\u06eb\u06e6" ;
                                continue outer ;
                            default :
                                continue ;
                        }
                    }
                }
                default :
                    continue ;
            }
        }
    }

    /**
     * Registers this page on rootView only, so the only clicks this method routes to onClick are
     * rootView's.
     */
    @Override
    public void initListeners()
    {
        String code =
                "\u06e1\u06e2\u06e8\u06d8\u06d8\u06ec\u06dc\u06da\u06db\u06e2\u06e1\u06dc\u06ec\u06df\u06d8\u06db\u06dc\u06eb\u06e8\u06df\u06eb\u06df\u06df\u06d7\u06e8\u06d8\u06db\u06d9\u06d8\u06e1\u06d8\u06d6\u06d8\u06e8\u06e2\u06e0\u06e6\u06d8\u06e0\u06df\u06d9\u06e8\u06e8\u06eb\u06ec\u06d7\u06da\u06eb\u06db\u06e6\u06d8\u06e0\u06ec\u06e0\u06da\u06e7\u06d6" ;
        while ( true )
        {
            switch ( code.hashCode() ^ 0x101 ^ 0x3b4 ^ 0x351 ^ 0x6feaa66d )
            {
                case -1418451191 :
                    return ;
                case -50438790 :
                    code = "\u06d6\u06db\u06df\u06d6\u06db\u06dc\u06d8\u06e1\u06df\u06eb\u06ec\u06d7\u06e6\u06d8\u06e6\u06d6\u06d7\u06e7\u06e5\u06e1\u06e4\u06ec\u06e5\u06d8\u06d7\u06e0\u06e7\u06d9\u06e0\u06e1\u06eb\u06ec\u06dc\u06d8\u06e1\u06e2\u06d8\u06dc\u06d6\u06d8\u06db\u06e6\u06d7\u06d8\u06d9\u06e6\u06d8" ;
                    continue ;
                case 335664144 :
                    // View.setOnClickListener also marks rootView clickable if it was not already.
                    rootView.setOnClickListener( this ) ;
                    code = "\u06e7\u06e6\u06e8\u06d8\u06e0\u06e6\u06e5\u06d8\u06e4\u06e5\u06e8\u06e4\u06e5\u06e8\u06d8\u06e4\u06e6\u06da\u06e8\u06e2\u06d6\u06da\u06da\u06e2\u06e8\u06db\u06eb\u06e8\u06e8\u06d8\u06e6\u06e6\u06d9\u06e2\u06e4\u06d8\u06db\u06e8\u06e1\u06e0\u06e2\u06dc\u06d8\u06da\u06df\u06e4\u06e5\u06e0\u06dc\u06e0\u06e7\u06e8\u06d8" ;
                    continue ;
                default :
                    continue ;
            }
        }
    }

    /**
     * Finds the tip row, tip icon, tip text, hint text, QR image and scan line under rootView,
     * sets the hint text and loads the scan line image. tipIcon is found through the local layout
     * and tipText through the tipLayout field, so both depend on the steps that find the row and
     * copy it into the field.
     */
    @Override
    public void initViews()
    {
        String code =
                "\u06d8\u06e4\u06da\u06ec\u06e2\u06df\u06db\u06e8\u06d6\u06d8\u06e2\u06e1\u06d8\u06d8\u06e6\u06d8\u06e8\u06db\u06e6\u06df\u06eb\u06e2\u06e1\u06da\u06dc\u06e1\u06d8\u06d8\u06e2\u06df\u06db\u06d6\u06dc\u06d8\u06dc\u06d7\u06e8\u06d8\u06e6\u06df\u06e4\u06e7\u06d7\u06d7\u06d6\u06d7\u06dc\u06d8\u06e1\u06df\u06df" ;
        // Both locals start as null. Any step that reads them depends on the step that fills them.
        LinearLayout layout = null ;
        TextView hintText = null ;
        while ( true )
        {
            switch ( code.hashCode() ^ 0x302 ^ 0x249 ^ 0x1d1 ^ 0xff42c45c )
            {
                case -1739036222 :
                    tipLayout = layout ;
                    code = "\u06e1\u06e6\u06e1\u06d8\u06e8\u06e4\u06e6\u06ec\u06e8\u06dc\u06e1\u06d6\u06db\u06e2\u06d8\u06d8\u06e6\u06e5\u06db\u06d9\u06e0\u06e4\u06e2\u06d6\u06eb\u06dc\u06db\u06e6\u06da\u06e7\u06e7\u06d6\u06e8\u06e8\u06d9\u06d6\u06eb\u06e6\u06d9\u06db\u06e5\u06dc\u06e0\u06e7\u06df\u06d6\u06eb\u06eb\u06e0\u06ec\u06e2\u06da\u06e1\u06e5\u06e6" ;
                    continue ;
                case -1686505705 :
                    // findViewById returns null when the id is not in rootView's tree. The cast
                    // passes null through, and the problem surfaces later as a
                    // NullPointerException in whatever uses the field.
                    layout = ( LinearLayout ) rootView
                            .findViewById( R.id.ll_account_scan_qr_tip ) ;
                    code = "\u06e1\u06d7\u06e1\u06ec\u06d9\u06e5\u06d8\u06da\u06e1\u06d8\u06d6\u06e8\u06e2\u06df\u06e2\u06e5\u06da\u06e7\u06d8\u06dc\u06d7\u06df\u06da\u06e5\u06d8\u06e2\u06da\u06e5\u06df\u06e6\u06e1\u06e1\u06e1\u06e7\u06d6\u06e5\u06e1\u06d8" ;
                    continue ;
                case -848192333 :
                    // Sets fixed hint text. hintText is never stored in a field, so nothing else
                    // in this class changes it.
                    hintText.setText( R.string.activate_scan_qr_hint ) ;
                    code = "\u06e7\u06e5\u06d6\u06eb\u06e8\u06dc\u06d8\u06df\u06d8\u06d9\u06d6\u06db\u06dc\u06d8\u06db\u06e6\u06e1\u06e1\u06dc\u06db\u06db\u06e7\u06e1\u06e7\u06d8\u06da\u06df\u06e6\u06ec\u06d8\u06e0" ;
                    continue ;
                case -340677045 :
                    code = "\u06e0\u06e5\u06e7\u06d8\u06d8\u06e4\u06e1\u06db\u06e7\u06e5\u06e8\u06e1\u06d9\u06e2\u06d6\u06e5\u06d8\u06db\u06dc\u06dc\u06d8\u06e2\u06da\u06e8\u06e0\u06e5\u06db\u06e4\u06e0\u06d7\u06e2\u06df\u06df\u06db\u06e2\u06e0\u06eb\u06eb\u06e0\u06e1\u06e8\u06e5\u06e4\u06e8\u06e1\u06dc\u06d9\u06df\u06ec\u06e8\u06d9" ;
                    continue ;
                case -258590347 :
                    scanLine =
                            ( ImageView ) rootView.findViewById( R.id.iv_account_scan_line ) ;
                    code = "\u06e4\u06e4\u06e7\u06df\u06da\u06d8\u06d8\u06da\u06e7\u06d8\u06d8\u06dc\u06db\u06e4\u06e4\u06e5\u06e0\u06df\u06e1\u06e8\u06d8\u06e2\u06db\u06d6\u06db\u06dc\u06e8\u06da\u06d9\u06e0\u06da\u06e4\u06df\u06e1\u06d6\u06e6\u06d6\u06d7\u06dc\u06d8" ;
                    continue ;
                case -104117954 :
                    qrImage = ( ImageView ) rootView
                            .findViewById( R.id.iv_account_scan_qr ) ;
                    code = "\u06e6\u06d7\u06e6\u06d8\u06e8\u06e6\u06e8\u06e4\u06e0\u06e0\u06d7\u06df\u06d7\u06dc\u06da\u06e2\u06e2\u06e1\u06da\u06e7\u06d8\u06ec\u06e1\u06eb\u06e7\u06e7\u06d7\u06e7\u06e6\u06da\u06e1\u06db\u06df\u06e6\u06d8\u06e4\u06e0" ;
                    continue ;
                case 263020055 :
                    // Loads ic_scan_line into scanLine through ImageHelper, so this step needs
                    // scanLine to have been found first.
                    ImageHelper.setImageRes(
                            context ,
                            R.drawable.ic_scan_line ,
                            scanLine ) ;
                    code = "\u06db\u06e2\u06e0\u06dc\u06d7\u06dc\u06e7\u06d8\u06d8\u06eb\u06df\u06e5\u06d7\u06d9\u06d6\u06d9\u06d9\u06ec\u06d7\u06e2\u06d6\u06d8\u06d7\u06e0\u06e4\u06e5\u06d6\u06e0\u06e5\u06db\u06e6\u06eb\u06df\u06df\u06db\u06d6\u06e6\u06d8\u06e0\u06dc\u06d6\u06e1\u06df\u06e8\u06d8" ;
                    continue ;
                case 689053523 :
                    hintText = ( TextView ) rootView
                            .findViewById( R.id.tv_account_scan_qr_hint ) ;
                    code = "\u06d7\u06e7\u06e2\u06e5\u06eb\u06dc\u06d8\u06e2\u06e5\u06d6\u06d8\u06e5\u06dc\u06e8\u06e8\u06df\u06eb\u06e7\u06dc\u06db\u06eb\u06dc\u06e6\u06d8\u06db\u06e6\u06e5\u06e2\u06da\u06e1\u06d8\u06e4\u06e5\u06d7\u06e6\u06eb\u06d6\u06e8\u06da\u06d6\u06d8\u06d7\u06e4\u06e4\u06d7\u06e1\u06e1\u06e2\u06e2\u06dc\u06d8\u06db\u06da\u06d7" ;
                    continue ;
                case 1242497266 :
                    // Searches inside the tip row rather than all of rootView, so this id only has
                    // to be unique within that row.
                    tipIcon = layout.findViewById( R.id.v_account_scan_qr_tip ) ;
                    code = "\u06d8\u06e1\u06dc\u06d8\u06eb\u06da\u06e5\u06da\u06d7\u06da\u06eb\u06d6\u06e8\u06d8\u06d7\u06d6\u06dc\u06d8\u06e8\u06e4\u06e7\u06da\u06db\u06e5\u06e2\u06d9\u06e5\u06dc\u06e6\u06da\u06da\u06ec\u06d9\u06e1\u06e0\u06e1\u06d8\u06e7\u06db\u06d8" ;
                    continue ;
                case 1270906457 :
                    return ;
                case 1600064066 :
                    // Reads the field, not the local, so this step needs tipLayout to be assigned
                    // already.
                    tipText = ( TextView ) tipLayout
                            .findViewById( R.id.tv_account_scan_qr_tip ) ;
                    code = "\u06e8\u06d7\u06d8\u06d8\u06e7\u06e6\u06df\u06dc\u06e0\u06e6\u06df\u06eb\u06e5\u06ec\u06e7\u06ec\u06d9\u06d6\u06dc\u06e6\u06dc\u06ec\u06dc\u06df\u06e4\u06da\u06db\u06e6\u06db\u06e0\u06da" ;
                    continue ;
                default :
                    continue ;
            }
        }
    }

    /**
     * Returns the page to idle. It removes the scan line's animation and hides it, hides the tip
     * row, clears restarted, resultPosted and scanning, and calls ScanManager.instance.reset(). It
     * leaves qrImage's visibility as it was.
     */
    public void resetState()
    {
        String code =
                "\u06e7\u06d8\u06e2\u06d7\u06e7\u06d6\u06d8\u06d7\u06e5\u06da\u06ec\u06dc\u06d6\u06d8\u06eb\u06e4\u06e8\u06df\u06dc\u06e7\u06e2\u06d8\u06e7\u06d8\u06e2\u06e8\u06d7\u06d7\u06db\u06d9\u06d6\u06ec\u06e6" ;
        while ( true )
        {
            switch ( code.hashCode() ^ 0x2ad ^ 0x185 ^ 0x3d5 ^ 0xb7253124 )
            {
                case -1064958876 :
                    // Has the same effect on the line as stopScanLine, done inline on the field.
                    // It throws if initViews has not run.
                    scanLine.clearAnimation() ;
                    code = "\u06da\u06e8\u06d8\u06d8\u06e7\u06db\u06d7\u06e1\u06e6\u06e7\u06d8\u06ec\u06df\u06dc\u06d8\u06e5\u06e4\u06d8\u06d8\u06eb\u06df\u06d9\u06e7\u06dc\u06e2\u06d8\u06d8\u06d6\u06eb\u06e6\u06d7\u06d7\u06e4\u06e6\u06d6\u06db\u06e0\u06ec\u06dc\u06d8\u06e5\u06e1\u06e6\u06d8\u06df\u06e0\u06e6" ;
                    continue ;
                case -714966602 :
                    code = "\u06db\u06e1\u06e6\u06d8\u06d9\u06ec\u06ec\u06e8\u06d9\u06d7\u06e4\u06ec\u06db\u06e6\u06da\u06e1\u06da\u06d8\u06da\u06e1\u06e1\u06e6\u06d8\u06d7\u06df\u06d6\u06dc\u06e8\u06e4\u06d8\u06e5\u06d8\u06e6\u06e6\u06dc\u06d8\u06e0\u06d8\u06da" ;
                    continue ;
                case -617967259 :
                    restarted = false ;
                    code = "\u06e0\u06d7\u06eb\u06dc\u06e8\u06da\u06db\u06e5\u06dc\u06e1\u06dc\u06db\u06eb\u06e4\u06e7\u06d9\u06e8\u06d6\u06e5\u06df\u06d8\u06e4\u06e2\u06ec\u06e0\u06d6\u06dc\u06d8\u06d6\u06e0\u06e7\u06eb\u06e0\u06dc\u06d8\u06d7\u06df\u06e1\u06e5\u06d7\u06db\u06e5\u06e8\u06d8\u06e4\u06e8\u06eb\u06d9\u06e1\u06d7\u06df\u06df\u06e4\u06e5\u06e6\u06d9" ;
                    continue ;
                case -372055662 :
                    resultPosted = false ;
                    code = "\u06e0\u06e8\u06d9\u06d9\u06e5\u06d8\u06d9\u06e2\u06d9\u06d7\u06e1\u06e7\u06d8\u06e5\u06e1\u06d6\u06d8\u06eb\u06d8\u06e5\u06e6\u06e1\u06db\u06db\u06db\u06db\u06da\u06dc\u06d8\u06e0\u06e1\u06e5\u06d8\u06e8\u06d9\u06eb\u06df\u06d6\u06e8" ;
                    continue ;
                case -233094639 :
                    // Clearing scanning lets the next startRequest's compareAndSet(false, true)
                    // succeed again. Without this step, the flag stays true for the rest of the
                    // page's life.
                    scanning.set( false ) ;
                    code = "\u06df\u06e4\u06e5\u06eb\u06dc\u06da\u06e8\u06e6\u06ec\u06e5\u06d9\u06e8\u06d7\u06e5\u06d8\u06e4\u06da\u06e8\u06ec\u06e8\u06db\u06eb\u06d9\u06d9\u06dc\u06d9\u06d6\u06e0\u06da\u06e7\u06e5\u06d6\u06e5\u06da\u06e8" ;
                    continue ;
                case 509429222 :
                    // ScanManager.instance is a static singleton, so this reset reaches every user
                    // of that instance, not only this page.
                    ScanManager.instance.reset() ;
                    code = "\u06d9\u06e8\u06e7\u06d8\u06dc\u06d8\u06da\u06eb\u06e8\u06db\u06eb\u06dc\u06d6\u06d8\u06e4\u06e5\u06d6\u06d6\u06d9\u06e8\u06ec\u06e4\u06d9\u06e4\u06db\u06ec\u06e1\u06d8\u06d8\u06ec\u06dc\u06e4\u06e5\u06e4\u06e5\u06d8\u06e2\u06e5\u06e7" ;
                    continue ;
                case 1213241953 :
                    scanLine.setVisibility( View.GONE ) ;
                    code = "\u06e6\u06e4\u06e5\u06e8\u06e1\u06d8\u06d8\u06ec\u06e6\u06eb\u06e0\u06da\u06e6\u06d8\u06e6\u06d7\u06e1\u06d8\u06e6\u06e5\u06e5\u06e2\u06d7\u06e2\u06e5\u06ec\u06d6\u06d8\u06e4\u06d6\u06e8\u06d8\u06d7\u06d8\u06e7\u06d7\u06d8\u06dc\u06dc\u06e0\u06db" ;
                    continue ;
                case 1598190226 :
                    return ;
                case 1774024399 :
                    // Hides only the tip row. The QR image is not shown here.
                    tipLayout.setVisibility( View.GONE ) ;
                    code = "\u06e2\u06e1\u06e5\u06d8\u06ec\u06e7\u06e1\u06db\u06e5\u06e1\u06d8\u06e1\u06ec\u06e6\u06d6\u06db\u06e7\u06e8\u06db\u06e0\u06d7\u06e4\u06e7\u06e0\u06d9\u06d9\u06e1\u06e7\u06d8\u06e8\u06da\u06d8\u06d8\u06db\u06e5\u06db\u06dc\u06e8\u06e8\u06d6\u06d9\u06ec\u06e7\u06e5\u06ec" ;
                    continue ;
                case 1819124333 :
                    code = "\u06eb\u06d6\u06e7\u06d8\u06eb\u06df\u06e1\u06e5\u06e6\u06eb\u06df\u06eb\u06eb\u06da\u06ec\u06dc\u06d8\u06e8\u06e8\u06e8\u06d8\u06e2\u06dc\u06e1\u06d8\u06e4\u06eb\u06da\u06e5\u06d9\u06d9\u06eb\u06e5\u06e5\u06d8\u06df\u06db\u06e8\u06d8\u06e8\u06e7\u06d8\u06d8" ;
                    continue ;
                default :
                    continue ;
            }
        }
    }

    /**
     * Creates a QrCodeLoginCallback from this page and ActivateRepository.instance. It then hands
     * a RequestTask2, built from that repository, the literal "2" and the callback, to
     * AppSettings.instance.executor. The path taken depends on scanning.compareAndSet(false,
     * true).
     */
    public void startRequest()
    {
        String code =
                "\u06eb\u06e5\u06da\u06d6\u06e8\u06e6\u06e5\u06da\u06eb\u06e7\u06dc\u06d8\u06e1\u06e2\u06d8\u06d8\u06da\u06da\u06d7\u06d6\u06db\u06d6\u06eb\u06ec\u06e7\u06e4\u06db\u06ec\u06e4\u06d9\u06dc\u06d8\u06e0\u06e6\u06e1\u06da\u06d8\u06dc\u06e7\u06e0\u06e0\u06d6\u06e1\u06e5\u06e2\u06df\u06df\u06df\u06df\u06d6\u06d8" ;
        // The callback step reads repository, and the execute step reads both locals. Each must
        // therefore follow the step that fills what it reads, or it receives null.
        QrCodeLoginCallback callback = null ;
        ActivateRepository repository = null ;
        outer :
        while ( true )
        {
            switch ( code.hashCode() ^ 0x219 ^ 0xb0 ^ 0x10 ^ 0x922c965c )
            {
                case -1889652282 :
                {
                    String innerCode =
                            "\u06e1\u06e8\u06d8\u06d8\u06e5\u06d7\u06d7\u06e5\u06e4\u06eb\u06e0\u06ec\u06e5\u06ec\u06df\u06e8\u06d8\u06da\u06d8\u06e6\u06d8\u06d9\u06e7\u06d9\u06e7\u06e0\u06e7\u06df\u06d9\u06e5\u06d8\u06e6\u06df\u06e7\u06e4\u06d9\u06d7\u06db\u06d9\u06e7\u06da\u06da\u06eb\u06da\u06d6\u06e7\u06d8\u06d9\u06eb\u06d6\u06d8\u06d8\u06eb\u06e8\u06d8" ;
                    inner :
                    while ( true )
                    {
                        switch ( innerCode.hashCode() ^ 0x62758859 )
                        {
                            case -1541597295 :
                            {
                                String branchCode =
                                        "\u06d7\u06dc\u06d6\u06d8\u06dc\u06df\u06df\u06df\u06da\u06e6\u06d8\u06d6\u06e8\u06e1\u06e6\u06eb\u06ec\u06e8\u06d8\u06e6\u06d6\u06e8\u06d8\u06d7\u06eb\u06d8\u06e2\u06dc\u06dc\u06e6\u06df\u06e2\u06db\u06e7\u06db\u06e2\u06e7\u06e4\u06e7\u06e0\u06e5\u06d8\u06d8\u06e4\u06e6\u06d8\u06e1\u06e8\u06eb\u06e2\u06e4\u06e5" ;
                                while ( true )
                                {
                                    switch ( branchCode.hashCode() ^ 0xb3a97ea4 )
                                    {
                                        case -2003502370 :
                                            branchCode = "\u06db\u06e8\u06d7\u06db\u06d9\u06e1\u06d7\u06d6\u06e6\u06d6\u06e6\u06e0\u06d7\u06e7\u06e6\u06d8\u06d9\u06e4\u06d9\u06eb\u06eb\u06e7\u06ec\u06d7\u06da\u06e8\u06df\u06dc\u06d8\u06d6\u06eb\u06e7\u06e6\u06df\u06e7\u06e5\u06e7\u06d7\u06d7\u06da\u06e1\u06d8\u06db\u06e6\u06e6\u06e8\u06d8\u06d7\u06e1\u06e6\u06dc" ;
                                            continue ;
                                        case -944737191 :
                                            innerCode = "\u06e6\u06d7\u06e4\u06ec\u06e2\u06d6\u06e0\u06d8\u06e5\u06d8\u06eb\u06eb\u06d7\u06e0\u06d7\u06df\u06e2\u06d9\u06e2\u06d9\u06e8\u06d9\u06e8\u06e7\u06d8\u06e7\u06e5\u06eb\u06d9\u06e7\u06e6" ;
                                            continue inner ;
                                        case -351500066 :
                                            // compareAndSet reads and flips scanning atomically.
                                            // The first caller sees false and sets true, and every
                                            // later caller gets false back until resetState clears
                                            // the flag. For example, with two quick clicks, the
                                            // first call gets true and the second gets false.
                                            branchCode = scanning.compareAndSet( false , true )
                                                    ? "\u06e5\u06d9\u06d8\u06d8\u06eb\u06dc\u06e1\u06d8\u06d8\u06dc\u06df\u06e5\u06e0\u06db\u06d6\u06d6\u06e6\u06eb\u06e4\u06e2\u06d7\u06da\u06d7\u06d6\u06eb\u06e1\u06d8\u06e1\u06db\u06dc\u06df\u06e8\u06d6\u06d8\u06eb\u06d9\u06d8\u06d8\u06ec\u06e0\u06e1\u06e0\u06eb\u06e7\u06e4\u06dc\u06dc\u06e6\u06e1\u06dc\u06d8\u06e0\u06d6\u06e5\u06e6\u06e1\u06dc\u06d7\u06db\u06e1\u06d8"
                                                    : "\u06e4\u06d9\u06e6\u06db\u06e7\u06d9\u06ec\u06e6\u06eb\u06e1\u06e7\u06df\u06d7\u06eb\u06d9\u06e1\u06dc\u06eb\u06ec\u06e5\u06d8\u06e8\u06e4\u06d7\u06e0\u06eb\u06d9\u06d8\u06d6\u06d8\u06e2\u06e0\u06d8\u06e8\u06da\u06e2" ;
                                            continue ;
                                        case 256786345 :
                                            innerCode = "\u06df\u06dc\u06e4\u06dc\u06dc\u06e2\u06e4\u06e0\u06dc\u06d8\u06db\u06e2\u06db\u06e0\u06e1\u06e5\u06d6\u06d9\u06e2\u06ec\u06d8\u06d8\u06d8\u06d9\u06db\u06d7\u06ec\u06e5\u06dc\u06d9\u06db\u06db\u06d9\u06e7\u06e6\u06e5\u06df\u06d7\u06e1\u06e6\u06d8\u06e1\u06dc\u06ec\u06e8\u06da\u06e7\u06d8\u06dc\u06d9\u06da\u06e7\u06da\u06eb\u06eb" ;
                                            continue inner ;
                                        default :
                                            continue ;
                                    }
                                }
                            }
                            case -1135120088 :
                                code = "\u06e2\u06dc\u06dc\u06d8\u06e1\u06df\u06e0\u06d8\u06dc\u06d8\u06da\u06e7\u06e5\u06d8\u06e8\u06e6\u06d9\u06e8\u06e6\u06e8\u06e4\u06d9\u06d7\u06e2\u06e7\u06e4\u06db\u06e8\u06e4\u06ec\u06d6\u06ec" ;
                                continue outer ;
                            case 601645413 :
                                innerCode = "\u06e0\u06d8\u06e2\u06e8\u06eb\u06e4\u06e8\u06db\u06eb\u06dc\u06e0\u06ec\u06e4\u06e8\u06d9\u06e8\u06e2\u06d8\u06d8\u06ec\u06e7\u06da\u06d7\u06e0\u06e1\u06d8\u06eb\u06d9\u06ec\u06e2\u06e1\u06d7\u06eb\u06e7\u06e1\u06d8\u06d7\u06e4" ;
                                continue ;
                            case 913863966 :
                                code = "\u06d7\u06e1\u06e1\u06ec\u06d8\u06e5\u06e0\u06dc\u06e8\u06e4\u06e7\u06d7\u06d8\u06e8\u06e6\u06e8\u06e2\u06e0\u06d9\u06e8\u06d8\u06d7\u06d9\u06e5\u06d8\u06d7\u06e2\u06d6\u06e5\u06e4\u06d9\u06df\u06e2\u06e6\u06d7\u06da\u06d7\u06e8\u06e6\u06eb\u06e2\u06db\u06e5\u06d8\u06e8\u06e1\u06d6\u06d8\u06e4\u06e5\u06e5" ;
                                continue outer ;
                            default :
                                continue ;
                        }
                    }
                }
                case -1779431439 :
                    return ;
                case 56257018 :
                    // Uses the shared ActivateRepository singleton, not a per-page instance.
                    repository = ActivateRepository.instance ;
                    code = "\u06dc\u06da\u06d7\u06d6\u06ec\u06e2\u06d8\u06e8\u06d8\u06ec\u06db\u06e0\u06eb\u06df\u06e2\u06d8\u06ec\u06db\u06dc\u06db\u06d9\u06eb\u06dc\u06eb\u06e2\u06e5\u06dc\u06dc\u06d6\u06ec\u06e4\u06eb\u06d7\u06df\u06e5" ;
                    continue ;
                case 287312541 :
                    // The task runs wherever AppSettings.instance.executor runs it. Results can
                    // reach this page through the callback, which holds this page.
                    AppSettings.instance.executor.execute(
                            new RequestTask2( repository , "2" , callback ) ) ;
                    code = "\u06d7\u06e1\u06e1\u06ec\u06d8\u06e5\u06e0\u06dc\u06e8\u06e4\u06e7\u06d7\u06d8\u06e8\u06e6\u06e8\u06e2\u06e0\u06d9\u06e8\u06d8\u06d7\u06d9\u06e5\u06d8\u06d7\u06e2\u06d6\u06e5\u06e4\u06d9\u06df\u06e2\u06e6\u06d7\u06da\u06d7\u06e8\u06e6\u06eb\u06e2\u06db\u06e5\u06d8\u06e8\u06e1\u06d6\u06d8\u06e4\u06e5\u06e5" ;
                    continue ;
                case 975335223 :
                    code = "\u06db\u06d6\u06e5\u06e0\u06d6\u06e6\u06d8\u06e0\u06d9\u06db\u06da\u06e0\u06e0\u06e4\u06df\u06dc\u06dc\u06d7\u06d8\u06d8\u06dc\u06dc\u06e6\u06d8\u06dc\u06e1\u06d8\u06eb\u06d8\u06df\u06da\u06e5\u06e1\u06d8\u06e0\u06e2\u06dc\u06d8\u06dc\u06e5\u06e1\u06d8" ;
                    continue ;
                case 1804848845 :
                    // The callback receives both this page and the same repository the task is
                    // given.
                    callback = new QrCodeLoginCallback( this , repository ) ;
                    code = "\u06e5\u06d7\u06e0\u06e1\u06e2\u06d6\u06e4\u06e1\u06dc\u06e8\u06eb\u06d7\u06e5\u06d9\u06e1\u06d8\u06df\u06e5\u06eb\u06db\u06e6\u06d8\u06e0\u06e2\u06e8\u06d8\u06dc\u06e4\u06e1\u06dc\u06eb\u06dc\u06eb\u06db\u06e0\u06dc\u06d6\u06ec\u06eb\u06d9\u06e0\u06d6\u06e8\u06d8\u06e2\u06e2\u06e8\u06ec\u06e6\u06d6\u06d8" ;
                    continue ;
                case 1921888444 :
                    code = "\u06df\u06db\u06d7\u06da\u06d9\u06e6\u06e4\u06d7\u06dc\u06d8\u06e5\u06e1\u06e1\u06e7\u06ec\u06db\u06df\u06da\u06d6\u06d8\u06e1\u06e8\u06d8\u06dc\u06e2\u06d8\u06d8\u06e8\u06dc\u06e6\u06e1\u06e6\u06e1" ;
                    continue ;
                default :
                    continue ;
            }
        }
    }

    /**
     * Stores the code, clears resultPosted and passes mainHandler and failureRunnable to
     * SessionStore.removeCallbacks before any branching. It then loops through steps that test
     * restarted and may log an analytics event before returning.
     */
    public final void onResult( final int errorCode )
    {
        resultPosted = false ;
        this.errorCode = errorCode ;
        // Runs before the branching, so it applies whether or not restarted is set.
        SessionStore.removeCallbacks( mainHandler , failureRunnable ) ;
        String code =
                "\u06eb\u06d9\u06da\u06e7\u06e2\u06da\u06e5\u06ec\u06da\u06d8\u06ec\u06e1\u06e6\u06e4\u06e6\u06da\u06e8\u06e7\u06d8\u06e2\u06d7\u06dc\u06d8\u06d6\u06eb\u06e5\u06e7\u06e5\u06ec\u06db\u06e2\u06d8\u06e2\u06d8\u06e5\u06d8\u06df\u06dc\u06e6\u06e8\u06d9\u06e5\u06d8\u06e1\u06dc\u06e4\u06e6\u06da\u06df\u06d6\u06e6\u06e1" ;
        outer :
        while ( true )
        {
            switch ( code.hashCode() ^ 0xf2be579b )
            {
                case -1996252152 :
                {
                    String innerCode =
                            "\u06e5\u06d6\u06e8\u06e4\u06ec\u06e2\u06e2\u06e0\u06dc\u06da\u06df\u06da\u06e7\u06e5\u06e7\u06e6\u06ec\u06e7\u06d7\u06d8\u06da\u06dc\u06db\u06df\u06ec\u06dc\u06e6\u06ec\u06e5\u06d6\u06d8\u06df\u06eb\u06d9\u06d6\u06e7\u06e8\u06d8\u06da\u06d6\u06dc\u06d8\u06e1\u06df\u06e1\u06e4\u06e6\u06d6\u06d8\u06d7\u06d7\u06eb\u06df\u06d8\u06d7\u06db\u06eb\u06dc\u06d8" ;
                    while ( true )
                    {
                        switch ( innerCode.hashCode() ^ 0x8452f9fa )
                        {
                            case 217707329 :
                                innerCode = "\u06e8\u06e4\u06e6\u06da\u06d8\u06e8\u06e1\u06e1\u06e5\u06d8\u06e0\u06e4\u06e5\u06ec\u06ec\u06e6\u06e7\u06da\u06e4\u06e4\u06e4\u06d8\u06e1\u06e1\u06db\u06d9\u06df\u06eb\u06d6\u06d8\u06d8\u06e4\u06e2\u06eb\u06d7\u06ec\u06dc\u06d8\u06e4\u06e7\u06db\u06ec\u06d7\u06d9\u06e7\u06e0\u06e0\u06e2\u06dc\u06e8" ;
                                continue ;
                            case 773702338 :
                                // Branches on restarted, which only resetState clears in this
                                // class. The chosen innerCode decides which outer step comes next.
                                innerCode = restarted
                                        ? "\u06da\u06e2\u06e7\u06d8\u06d6\u06d8\u06ec\u06d9\u06dc\u06d8\u06db\u06e6\u06e4\u06e2\u06eb\u06e6\u06da\u06d6\u06e4\u06db\u06dc\u06da\u06e5\u06eb\u06e0\u06e1\u06d6\u06e6\u06d8\u06e1\u06d8\u06da"
                                        : "\u06d6\u06d8\u06e6\u06d8\u06dc\u06d8\u06e6\u06e7\u06e8\u06d8\u06dc\u06d7\u06d6\u06d8\u06e6\u06e1\u06e1\u06d7\u06db\u06d9\u06e0\u06e4\u06d9\u06db\u06da\u06eb\u06d6\u06e6\u06e1\u06da\u06ec\u06e1\u06d8\u06e8\u06e8\u06e1\u06d8\u06e1\u06d6\u06e8\u06d8" ;
                                continue ;
                            case 1018878312 :
                                code = "\u06e7\u06e0\u06da\u06dc\u06db\u06e6\u06df\u06dc\u06e6\u06e4\u06eb\u06e1\u06da\u06d8\u06e0\u06e4\u06da\u06d6\u06d9\u06e6\u06e4\u06e7\u06d7\u06d6\u06d8\u06e6\u06e7\u06e2\u06d6\u06d7\u06d8\u06d8\u06dc\u06dc\u06d8\u06d8\u06e8\u06d9\u06d8\u06eb\u06e5\u06df\u06eb\u06d9\u06e5\u06d8\u06e1\u06da\u06e5\u06d8\u06e8\u06dc\u06e2" ;
                                continue outer ;
                            case 1277532532 :
                                code = "\u06e8\u06e4\u06e1\u06eb\u06d6\u06e2\u06eb\u06d7\u06db\u06dc\u06df\u06d9\u06d7\u06da\u06e5\u06d8\u06e5\u06e5\u06e5\u06d8\u06e0\u06e0\u06e8\u06da\u06d6\u06d8\u06d8\u06d9\u06e7\u06e8\u06e1\u06dc\u06d9\u06df\u06e6\u06e7\u06e8\u06d6\u06d7\u06d9\u06db\u06d9\u06db\u06ec\u06d6\u06da\u06da\u06d9\u06df\u06e5\u06e5\u06d8" ;
                                continue outer ;
                            default :
                                continue ;
                        }
                    }
                }
                case 623862638 :
                    // break leaves only the switch. The return after the switch then ends the
                    // method, and the analytics case ends the same way.
                    break ;
                case 726014734 :
                    code = "\u06e8\u06eb\u06e8\u06d8\u06da\u06e0\u06e7\u06dc\u06e0\u06d7\u06e6\u06e5\u06e4\u06e5\u06ec\u06e0\u06df\u06e1\u06d8\u06d9\u06e4\u06e4\u06e0\u06e7\u06d7\u06da\u06e4\u06e8\u06d8\u06db\u06e1\u06e7\u06d8\u06e1\u06eb\u06df\u06d7\u06e4\u06d8\u06e4\u06e5\u06e6\u06df\u06e2\u06e1\u06d8" ;
                    continue ;
                case 1510079359 :
                {
                    // A local copy of the inherited context for the analytics call. It shadows the
                    // field inside this block only.
                    final Context context = this.context ;
                    try
                    {
                        // Sends the Umeng event "a_m_s" with a label of "1_" followed by the code
                        // in decimal. For example, errorCode 7 gives "1_7" and -1 gives "1_-1".
                        // Any Throwable from this call is swallowed, so a logging error cannot
                        // stop onResult.
                        MobclickAgent.onEvent( context , "a_m_s" ,
                                String.format( "1_%s" , Integer.valueOf( errorCode ) ) ) ;
                    }
                    catch ( Throwable ignored ) { }
                    break ;
                }
                default :
                    continue ;
            }
            // Reached only after a case breaks out of the switch. Every other case continues the
            // loop instead.
            return ;
        }
    }
}
