package app.activate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylatro.R;

import java.util.concurrent.atomic.AtomicBoolean;

import app.login.AppSettings;

/**
 * The QR sign-in page of the sign-in screen: asks the account server for a sign-in ticket, shows
 * it as a QR code and waits for the poll's outcome (QrCodeResponseHandler, LoginHandler).
 */
public class LoginPresenter {
    public final Context context;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Set while a ticket request or its poll runs. */
    public final AtomicBoolean started = new AtomicBoolean(false);
    /** A new QR code was asked for while one was under way: its outcome starts the new one. */
    public boolean scanning;
    /** Whether the last sign-in came from the poll. */
    public boolean scanSuccess;
    public String qrContent;
    public int errorCode;
    public final ImageView qrImage;
    public final View scanLine;
    public final TextView tipText;

    public final Runnable showQrTask = new Runnable() {
        @Override
        public void run() {
            try {
                qrImage.setImageBitmap(ImageHelper.decodeSampled(qrContent, 240, 0));
                qrImage.setVisibility(View.VISIBLE);
                scanLine.setVisibility(View.VISIBLE);
                tipText.setText(R.string.login_qr_hint);
            } catch (Throwable ignored) {
                failureTask.run();
            }
        }
    };

    public final Runnable failureTask = new Runnable() {
        @Override
        public void run() {
            stopScanLine();
            qrImage.setVisibility(View.GONE);
            tipText.setText(context.getResources().getString(R.string.login_qr_tip_failure, errorCode));
        }
    };

    public final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            stopScanLine();
            qrImage.setVisibility(View.GONE);
            tipText.setText(R.string.login_qr_tip_timeout);
        }
    };

    public final Runnable successTask = new Runnable() {
        @Override
        public void run() {
            stopScanLine();
            qrImage.setVisibility(View.GONE);
            tipText.setText(R.string.login_qr_tip_success);
        }
    };

    public LoginPresenter(Context context, View rootView) {
        this.context = context;
        qrImage = (ImageView) rootView.findViewById(R.id.iv_login_qr);
        scanLine = rootView.findViewById(R.id.v_login_scan_line);
        tipText = (TextView) rootView.findViewById(R.id.tv_login_qr_tip);
    }

    /** Asks for a new sign-in QR code, or marks one as wanted while a request is under way. */
    public void requestLoginQr() {
        if (!started.compareAndSet(false, true)) {
            scanning = true;
            return;
        }
        scanning = false;
        AppSettings.instance.executor.execute(
                new RequestTask2(ActivateRepository.instance, "1", new QrCodeResponseHandler(this)));
    }

    public void stopScanLine() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                scanLine.setVisibility(View.GONE);
            }
        });
    }

    public void showFailure(int code) {
        errorCode = code;
        SessionStore.removeCallbacks(mainHandler, failureTask);
    }
}
