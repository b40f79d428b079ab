package app.login;

import javax.mail.Provider;

public class Pop3sProvider extends Provider {
  public Pop3sProvider() {
    // Registers "pop3s" as a STORE protocol implemented by ExtensionStub, vendor "Oracle", with no
    // version.
    super(Type.STORE, "pop3s", ExtensionStub.class.getName(), "Oracle", null);
  }
}
