package app.login;

import java.util.Timer;

/**
 * Timer of a playing ad.
 */
public class AdTimer extends Timer {
}
