package app.login;

import com.sun.mail.pop3.POP3SSLStore;

import javax.mail.Provider;

public class Pop3sProvider extends Provider {
  public Pop3sProvider() {
    // Registers "pop3s" as a STORE protocol implemented by POP3SSLStore, vendor "Oracle", with no
    // version.
    super(Type.STORE, "pop3s", POP3SSLStore.class.getName(), "Oracle", null);
  }
}
