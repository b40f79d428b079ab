/*
 * A Player.Callback whose constructor accepts a Player and stores nothing.
 */
package app.login;

public class ConnectInterceptorFactory implements Player.Callback {

    public ConnectInterceptorFactory(Player player) {
    }
}
