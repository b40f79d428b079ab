package app.activate;

/**
 * The account server's QR tickets, as the QR pages ask for them.
 */
public class ActivateRepository extends LoginApi {
    public static final ActivateRepository instance = new ActivateRepository();
}
